package com.ralrobex.spaceplus.util.adapter;

/**
 * BaseItemAdapter under this name.
 */
public abstract class ItemViewBinder extends BaseItemAdapter {
}
