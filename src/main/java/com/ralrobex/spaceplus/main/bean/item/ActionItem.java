package com.ralrobex.spaceplus.main.bean.item;

/**
 * A row that runs its action when tapped, with an icon, a title and an optional red dot.
 */
public class ActionItem extends ListItem {
    public int iconRes;
    public int titleRes;
    public boolean showRedDot;
    public Runnable action;
}
