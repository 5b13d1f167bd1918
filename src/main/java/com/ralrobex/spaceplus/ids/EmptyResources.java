/*
 * Declares a final class with no members, so it defines no constants.
 */
package com.ralrobex.spaceplus.ids;

public final class EmptyResources {
}
