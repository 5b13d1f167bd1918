/*
 * Receives taps on BoostProcessAdapter process rows, with the row holder and its model.
 */
package com.ralrobex.spaceplus.boost.adapter;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.view.ProcessItem;

public interface OnProcessActionListener {

    public void onAction(ProcessItem item, ProcessModel model);
}
