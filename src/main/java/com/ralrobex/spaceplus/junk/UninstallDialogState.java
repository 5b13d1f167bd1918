package com.ralrobex.spaceplus.junk;

/**
 * The leftover popup showing now, if any (one at a time).
 */
public class UninstallDialogState {
    public static volatile UninstallDataModel current;
}
