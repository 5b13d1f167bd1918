/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package com.ralrobex.spaceplus;

public final class ReservedHolder {
}
