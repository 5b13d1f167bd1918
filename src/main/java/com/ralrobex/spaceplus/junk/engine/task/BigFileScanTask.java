package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.bean.FileItem;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;
import java.util.Locale;

/**
 * Big files on the storage (down to MAX_DEPTH folders): files of MIN_SIZE or more, APK files
 * left to the APK scan. They are the user's own files, so each goes out unchecked as a FileItem
 * (58).
 */
public class BigFileScanTask extends ScanTask {
    public static final long MIN_SIZE = 10L * 1024 * 1024;
    static final int MAX_DEPTH = 8;

    public BigFileScanTask(Context context, Handler handler, ScanCallback callback) {
        super(context, handler, callback);
    }

    public static boolean isBigFile(File file) {
        return file.isFile() && file.length() >= MIN_SIZE
                && !file.getName().toLowerCase(Locale.US).endsWith(".apk");
    }

    @Override
    protected void scan() {
        walk(getStorageRoot(), MAX_DEPTH, new FileVisitor() {
            @Override
            public boolean enterDir(File dir) {
                return true;
            }

            @Override
            public void visitFile(File file) {
                if (isBigFile(file) && !isWhiteListed(JunkRequest.EM_JUNK_DATA_TYPE.BIGFILE, file.getAbsolutePath())) {
                    scanned(file.getAbsolutePath());
                    post(58, 0, new FileItem(file.getAbsolutePath(), file.length(), file.lastModified()));
                }
            }
        });
    }
}
