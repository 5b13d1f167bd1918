package com.ralrobex.spaceplus.base.callback;

/**
 * Receives the events of one scan or clean task. type tells the event (0 finished, 1 a path was
 * scanned, other values per task); a and b are task numbers and obj the event's payload.
 */
public interface ScanCallback {
    void onResult(int type, int a, int b, Object obj);
}
