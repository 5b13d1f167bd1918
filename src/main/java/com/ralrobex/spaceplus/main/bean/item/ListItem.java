package com.ralrobex.spaceplus.main.bean.item;

/**
 * One row of the tools list; viewType picks its holder (0 spacer, 1 header, 2 and 3 action).
 */
public class ListItem {
    public int viewType;
}
