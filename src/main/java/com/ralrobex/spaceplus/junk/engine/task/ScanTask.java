package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.base.db.whitelist.manager.JunkWhiteListManager;
import com.ralrobex.spaceplus.base.utils.analytics.ScanTaskStats;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;
import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One scan stage run on a worker thread. Found items go to the engine's handler as messages (7
 * app cache, 8 folder with the type's ordinal in arg1, 24 APK, 58 big file, 102 thumbnail, 107
 * screenshot); each scanned path and the end (type 1 and 0) go to the stage's callback. The end
 * is sent also when the task fails or is cancelled, so the engine always hears of it. How long
 * the stage took is kept in ScanTaskStats.
 */
public abstract class ScanTask implements Runnable {
    protected final Context context;
    protected final Handler handler;
    protected final ScanCallback callback;
    private volatile boolean cancelled;

    protected ScanTask(Context context, Handler handler, ScanCallback callback) {
        this.context = context;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        try {
            if (!cancelled) {
                scan();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ScanTaskStats.getInstance().record(getClass(), System.currentTimeMillis() - start);
            callback.onResult(0, 0, 0, null);
        }
    }

    protected abstract void scan();

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    protected void post(int what, int arg1, Object obj) {
        handler.sendMessage(handler.obtainMessage(what, arg1, 0, obj));
    }

    protected void scanned(String path) {
        callback.onResult(1, 0, 0, path);
    }

    /** The shared storage the scans walk. */
    public static File getStorageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    /** The names of the installed packages; empty when the system could not be asked. */
    public static Set<String> installedPackages() {
        Set<String> names = new HashSet<>();
        List<PackageInfo> infos = InstalledPackageProvider.getInstance().getInstalledPackages();
        if (infos != null) {
            for (PackageInfo info : infos) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    /** Whether the user keeps this path of this type out of the scans. */
    public static boolean isWhiteListed(JunkRequest.EM_JUNK_DATA_TYPE type, String path) {
        return JunkWhiteListManager.getInstance().isWhiteListed(whiteListKey(type, path));
    }

    /** The white list key of an item: its type's ordinal and its path. */
    public static String whiteListKey(JunkRequest.EM_JUNK_DATA_TYPE type, String path) {
        return type.ordinal() + ":" + path;
    }

    /** [0] bytes, [1] folders, [2] files of the tree at f. */
    protected static long[] measure(File f) {
        long[] info = new long[3];
        FileSizeCalculator.computeSize(f.getAbsolutePath(), info, null);
        return info;
    }

    /** Visits the files under dir down to depth levels, skipping linked folders. */
    protected void walk(File dir, int depth, FileVisitor visitor) {
        if (cancelled || depth <= 0) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (cancelled) {
                return;
            }
            if (child.isDirectory()) {
                if (!FileSizeCalculator.isLink(child) && visitor.enterDir(child)) {
                    walk(child, depth - 1, visitor);
                }
            } else {
                visitor.visitFile(child);
            }
        }
    }

    protected interface FileVisitor {
        /** Whether to walk into dir. */
        boolean enterDir(File dir);

        void visitFile(File file);
    }
}
