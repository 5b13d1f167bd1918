package com.ralrobex.spaceplus.util.adapter;

/**
 * An item of a BaseListAdapter list; the adapter picks the item adapter registered for the item's
 * class. The ActionHandler of util.list, util.group and util.action are this type.
 */
public interface ActionHandler {
}
