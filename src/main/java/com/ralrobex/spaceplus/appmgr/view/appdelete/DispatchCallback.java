/*
 * Receives each queued item on the main thread, then a single end notice.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

public interface DispatchCallback {
    void onItemReady(Object obj);
    void onAllDone();
}
