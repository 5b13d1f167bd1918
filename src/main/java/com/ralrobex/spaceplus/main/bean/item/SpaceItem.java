package com.ralrobex.spaceplus.main.bean.item;

/**
 * A blank spacer row; heightRes is the R.dimen id of its height.
 */
public class SpaceItem extends ListItem {
    public int heightRes;
}
