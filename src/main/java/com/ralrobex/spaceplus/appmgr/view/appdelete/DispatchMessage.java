package com.ralrobex.spaceplus.appmgr.view.appdelete;

/**
 * One entry of DispatchQueueImpl: type 0 carries a payload, type 1 marks the end of the queue.
 */
class DispatchMessage {
    int type;
    Object payload;
}
