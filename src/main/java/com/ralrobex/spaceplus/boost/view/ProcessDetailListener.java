/*
 * Actions the process detail dialog forwards before dismissing, each with the process it shows.
 */
package com.ralrobex.spaceplus.boost.view;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;

public interface ProcessDetailListener{
    abstract void onAddWhitelist(ProcessModel process);

    abstract void onForceStop(ProcessModel process);

    abstract void onOtherAction(ProcessModel process);
}
