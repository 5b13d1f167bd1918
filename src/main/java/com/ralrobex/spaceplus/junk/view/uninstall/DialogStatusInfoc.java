package com.ralrobex.spaceplus.junk.view.uninstall;

/**
 * What the user did in a leftover popup: 0 nothing yet, 1 clean, 2 cancel.
 */
public class DialogStatusInfoc {
    public int action;
}
