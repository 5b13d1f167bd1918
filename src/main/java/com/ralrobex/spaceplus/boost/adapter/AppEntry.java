/*
 * Holds one app's package name, label and system flag for a whitelist row.
 */
package com.ralrobex.spaceplus.boost.adapter;

public class AppEntry {
    public String packageName;
    public String label;
    public boolean system = false;
}
