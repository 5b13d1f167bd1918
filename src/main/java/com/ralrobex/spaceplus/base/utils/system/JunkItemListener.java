/*
 * Callback that receives each junk item as it is found.
 */
package com.ralrobex.spaceplus.base.utils.system;

import com.ralrobex.spaceplus.junk.engine.bean.JunkBean;

public interface JunkItemListener {
    void onJunkItemFound(JunkBean junk);
}
