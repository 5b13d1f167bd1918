/*
 * Told by BoostProcessAdapter after a row's checkbox changes its model.
 */
package com.ralrobex.spaceplus.boost.adapter;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;

public interface OnProcessCheckedListener {

    void onProcessChecked(boolean checked, ProcessModel model);
}
