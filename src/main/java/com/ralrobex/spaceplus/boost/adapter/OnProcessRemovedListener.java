package com.ralrobex.spaceplus.boost.adapter;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;

/**
 * Told when a white-list row has slid out and its app left the white list.
 */
public interface OnProcessRemovedListener {
    void onProcessRemoved(ProcessModel model);
}
