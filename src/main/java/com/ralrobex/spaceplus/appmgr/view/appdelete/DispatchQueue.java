/*
 * Contract for handing items to a callback one at a time, each acknowledged.
 */
package com.ralrobex.spaceplus.appmgr.view.appdelete;

public interface DispatchQueue {
    void startQueue(DispatchCallback callback);

    void enqueue(Object obj);

    void requestFinish();

    void stopQueue();

    void signalItemDone();
}
