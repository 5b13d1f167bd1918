/*
 * Fired by WhiteListAdapter once an added entry has left its list.
 */
package com.ralrobex.spaceplus.boost.adapter;

public interface ChangeListener {
    public void onChanged();
}
