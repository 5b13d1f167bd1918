package com.ralrobex.spaceplus.main.bean.item;

/**
 * A section header; labelRes is its string id.
 */
public class TextItem extends ListItem {
    public int labelRes;
}
