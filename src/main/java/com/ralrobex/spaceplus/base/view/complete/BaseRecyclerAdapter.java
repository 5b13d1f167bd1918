package com.ralrobex.spaceplus.base.view.complete;

import com.ralrobex.spaceplus.util.adapter.ItemViewBinder;

/**
 * The result page's card adapters: util.adapter.BaseItemAdapter under this name.
 */
public abstract class BaseRecyclerAdapter extends ItemViewBinder {
}
