package com.ralrobex.spaceplus.junk.engine.junk;

import android.os.SystemClock;

/**
 * Counts the steps of one scan stage (one step per app) and reports its percent to the engine
 * callback, at most once per interval except for the start and the finish.
 */
class ScanStepProgress {
    private final JunkEngineImpl engine;
    private int max;
    private int progress;
    private long intervalMs;
    private boolean report;
    private long lastReport;

    ScanStepProgress(JunkEngineImpl engine) {
        this.engine = engine;
    }

    void start(int max, int intervalMs, boolean report) {
        this.max = Math.max(max, 1);
        this.intervalMs = intervalMs;
        this.report = report;
        this.progress = 0;
        this.lastReport = 0;
        notifyPercent(true);
    }

    void setProgress(int progress) {
        this.progress = Math.min(Math.max(progress, 0), max);
        notifyPercent(false);
    }

    void step() {
        if (progress < max) {
            progress++;
        }
        notifyPercent(false);
    }

    void finish() {
        progress = max;
        notifyPercent(true);
    }

    int getPercent() {
        return max <= 0 ? 0 : progress * 100 / max;
    }

    private void notifyPercent(boolean force) {
        if (!report || engine.mCallback == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (force || now - lastReport >= intervalMs) {
            lastReport = now;
            engine.mCallback.onProgress(getPercent());
        }
    }
}
