/*
 * Walks the storage tree on a daemon thread, skipping links, and collects each file that passes
 * the big-file rule, posting every find to the main thread as it appears. After the walk the list
 * is sorted by length and posted whole. The cancelled flag is volatile because the walker reads it
 * while the main thread sets it. It stops the walk early and is checked again inside each posted
 * runnable, so results already queued before cancel() are dropped. Nothing resets the flag, so a
 * cancelled scanner stays silent for any later start.
 */
package com.ralrobex.spaceplus.junk.scan;

import android.os.Handler;
import android.os.Looper;

import com.ralrobex.spaceplus.junk.engine.task.BigFileScanTask;
import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the big files on the storage (the engine's big file rule, BigFileScanTask.isBigFile) on
 * a thread of its own, biggest first. A cancelled scan tells nothing more.
 */
public class BigFileScanner {
    /**
     * The root counts as one level: with 8, folders down to seven levels below the root are
     * listed, and walk returns once depth reaches 0.
     */
    private static final int MAX_DEPTH = 8;

    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public void start(final BigFileScanCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = new ArrayList<>();
                walk(BigFileScanTask.getStorageRoot(), MAX_DEPTH, found, callback);
                Collections.sort(found, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        // The arguments are swapped so longer files sort first, e.g. a 300 MB file
                        // before a 120 MB one; lengths are read again here, so a file that changed
                        // since it was found sorts by its new size.
                        return Long.compare(b.length(), a.length());
                    }
                });
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            callback.onScanFinished(found);
                        }
                    }
                });
            }
        }, "big-file-scan");
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void walk(File dir, int depth, List<File> found, final BigFileScanCallback callback) {
        if (cancelled || depth <= 0) {
            return;
        }
        // listFiles gives null for unreadable folders or on an I/O error, so such folders are
        // skipped.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (final File f : children) {
            if (cancelled) {
                return;
            }
            if (f.isDirectory()) {
                // Not following links keeps a looping link from revisiting folders and listing the
                // same file twice.
                if (!FileSizeCalculator.isLink(f)) {
                    walk(f, depth - 1, found, callback);
                }
            } else if (BigFileScanTask.isBigFile(f)) {
                found.add(f);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            callback.onFileFound(f);
                        }
                    }
                });
            }
        }
    }
}
