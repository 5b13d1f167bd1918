package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.JunkConfig;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;
import java.util.Locale;

/**
 * Temp folders, temp files and ad folders in the storage root and one level below, by the names
 * in the rules file (temp, temp_ext, adv). Each non-empty one goes out as an ItemModel (8).
 * tempType is TEMPFOLDER (checked) or TEMPFOLDER_ADV (unchecked), or null to skip temp junk;
 * withAdv adds the ad folders (checked).
 */
public class TempScanTask extends ScanTask {
    private final JunkRequest.EM_JUNK_DATA_TYPE tempType;
    private final boolean withAdv;

    public TempScanTask(Context context, Handler handler, ScanCallback callback,
                        JunkRequest.EM_JUNK_DATA_TYPE tempType, boolean withAdv) {
        super(context, handler, callback);
        this.tempType = tempType;
        this.withAdv = withAdv;
    }

    /** Whether a folder with this name is a temp folder. */
    public static boolean isTempFolder(String name) {
        return JunkConfig.getInstance().hasValue("temp", name);
    }

    /** Whether a file with this name is a temp file. */
    public static boolean isTempFile(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String[] entry : JunkConfig.getInstance().getEntries("temp_ext")) {
            if (lower.endsWith(entry[0].toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }

    /** Whether a folder with this name is an ad folder. */
    public static boolean isAdFolder(String name) {
        return JunkConfig.getInstance().hasValue("adv", name);
    }

    @Override
    protected void scan() {
        File root = getStorageRoot();
        look(root);
        File[] top = root.listFiles();
        if (top == null) {
            return;
        }
        for (File dir : top) {
            if (isCancelled()) {
                return;
            }
            // a matched top folder was taken whole, and Android holds the apps' own folders
            if (dir.isDirectory() && !isMatch(dir) && !"Android".equals(dir.getName())) {
                look(dir);
            }
        }
    }

    private boolean isMatch(File dir) {
        return (tempType != null && isTempFolder(dir.getName())) || (withAdv && isAdFolder(dir.getName()));
    }

    private void look(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        scanned(dir.getAbsolutePath());
        for (File f : children) {
            if (isCancelled()) {
                return;
            }
            String name = f.getName();
            if (f.isDirectory()) {
                if (tempType != null && isTempFolder(name)) {
                    report(tempType, f);
                } else if (withAdv && isAdFolder(name)) {
                    report(JunkRequest.EM_JUNK_DATA_TYPE.ADV, f);
                }
            } else if (tempType != null && isTempFile(name)) {
                report(tempType, f);
            }
        }
    }

    private void report(JunkRequest.EM_JUNK_DATA_TYPE type, File f) {
        if (isWhiteListed(type, f.getAbsolutePath())) {
            return;
        }
        long[] m = measure(f);
        if (m[0] <= 0) {
            return;
        }
        ItemModel item = new ItemModel(type, f.getName());
        item.addMeasuredPath(f.getAbsolutePath(), m[0], m[2], f.lastModified(), f.isDirectory());
        item.setChecked(type != JunkRequest.EM_JUNK_DATA_TYPE.TEMPFOLDER_ADV);
        post(8, type.ordinal(), item);
    }
}
