/*
 * Lets this package build the shared list adapter from items typed with its own ActionHandler.
 */
package com.ralrobex.spaceplus.util.list;

import java.util.List;

/**
 * util.adapter.BaseListAdapter under this package's name.
 */
public class BaseListAdapter extends com.ralrobex.spaceplus.util.adapter.BaseListAdapter {

    public BaseListAdapter(List<? extends ActionHandler> items) {
        super(items);
    }
}
