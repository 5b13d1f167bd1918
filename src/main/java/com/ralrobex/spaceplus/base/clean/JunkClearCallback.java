package com.ralrobex.spaceplus.base.clean;

import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

/**
 * Receives the progress of a clean: the item being cleared, each cleared bean, the end of each
 * type and engine events (the event code is passed on as is).
 */
public interface JunkClearCallback {
    void onClearItemEnd(JunkRequest.EM_JUNK_DATA_TYPE type, long size);

    void onClearingItem(String strItemName);

    void onItemCleared(BaseJunkBean bean);

    void onClearEvent(int event);
}
