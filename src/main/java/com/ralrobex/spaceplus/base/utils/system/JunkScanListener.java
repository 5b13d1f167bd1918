/*
 * Callback for a junk scan that receives individual results and a final success flag.
 */
package com.ralrobex.spaceplus.base.utils.system;

import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;

public interface JunkScanListener {
    void onScanFinished(boolean isSuccess);

    void onScanResult(JunkBean junk);
}
