/*
 * A process-wide singleton that keeps a list of RecordItem entries, merging repeated reports of an
 * equal item into one entry. Its listener adds or updates entries while holding the list's lock,
 * and stores each threshold value it receives.
 */
package com.ralrobex.spaceplus.cpu.c.store;

import com.ralrobex.spaceplus.cpu.core.record.RecordItem;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {

    private static final String TAG = RecordStore.class.getSimpleName();

    private static RecordStore instance;

    private volatile boolean loading = false;
    private RecordTracker helper = new RecordTracker();

    List<RecordItem> records = new ArrayList<RecordItem>();


    /**
     * Lazy creation under the class lock, so concurrent first calls still get a single instance.
     */
    public static synchronized RecordStore getInstance() {
        if (instance == null) {
            instance = new RecordStore();
        }
        return instance;
    }

    /**
     * Returns the list itself, not a copy; the lock is released on return, so iteration by the
     * caller isn't covered by it.
     */
    public List<RecordItem> getRecords() {
        synchronized (records) {
            return records;
        }
    }

    private boolean paused = false;

    private boolean dirty = false;


    /**
     * Starts at 0.05 and is replaced by every onThreshold call.
     */
    float threshold = 0.05f;

    private RecordListener listener = new RecordListener() {
        // adds a new record, or refreshes the stored one that equals it
        @Override
        public void onRecord(RecordItem item) {
            if (item != null) {
                synchronized (records) {
                    // contains and indexOf match using RecordItem's equals. A new item is stamped
                    // with equal first and last times.
                    if (!records.contains(item)) {
                        item.firstTime = System.currentTimeMillis();
                        item.lastTime = System.currentTimeMillis();
                        records.add(item);
                    } else {
                        // A matching entry keeps its object and firstTime; its usage figures,
                        // state, detail and lastTime are overwritten, and hitCount goes up by one.
                        int pos = records.indexOf(item);
                        RecordItem origin = records.get(pos);
                        origin.cpuUsage = item.cpuUsage;
                        origin.userUsage = item.userUsage;
                        origin.systemUsage = item.systemUsage;
                        origin.lastTime = System.currentTimeMillis();
                        origin.hitCount++;
                        origin.state = item.state;
                        origin.detail = item.detail;
                        // flagged only ever turns on here; a later unflagged report doesn't clear
                        // it.
                        if (item.flagged) {
                            origin.flagged = item.flagged;
                        }
                    }
                }
            }
        }

        @Override
        public void onThreshold(float value) {
            threshold = value;
        }
    };

}
