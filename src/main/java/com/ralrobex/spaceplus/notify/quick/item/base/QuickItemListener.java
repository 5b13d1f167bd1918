package com.ralrobex.spaceplus.notify.quick.item.base;

import com.ralrobex.spaceplus.notify.quick.item.QuickItem;

/**
 * Told when an item of the quick bar changed its state, so that the bar can be drawn again.
 */
public interface QuickItemListener {
    void onItemChanged(QuickItem item);
}
