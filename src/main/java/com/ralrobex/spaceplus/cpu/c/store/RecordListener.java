package com.ralrobex.spaceplus.cpu.c.store;

import com.ralrobex.spaceplus.cpu.core.record.RecordItem;

/**
 * Receives CPU usage records and the usage threshold.
 */
interface RecordListener {
    void onRecord(RecordItem item);

    void onThreshold(float value);
}
