/*
 * Callback through which the quick-notify grid adapter reports the position of a tapped row.
 */
package com.ralrobex.spaceplus.notify.quick;

public interface ItemClickListener {
    void onItemClick(int position);
}
