/*
 * Holds one int constant, 2131755014, for code that needs the notifybox_menu_intercept id.
 */
package com.ralrobex.spaceplus.ids;

public final class NotifyBoxResourceIds {
    public static final int notifybox_menu_intercept = 2131755014;
}
