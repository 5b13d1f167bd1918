/*
 * Declares an empty final class with no members at all.
 */
package com.ralrobex.spaceplus.junk;

public final class JunkEmptyHolder2 {
}
