/*
 * Holds one fixed int constant under a menu-style name; it has no behaviour.
 */
package com.ralrobex.spaceplus.antivirus;

public final class MenuResources {

    public static final int menu_antivirus_toolbar = 2131755013;
}
