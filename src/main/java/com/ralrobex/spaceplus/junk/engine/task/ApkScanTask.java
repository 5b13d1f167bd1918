package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;
import java.util.Locale;

/**
 * APK files on the storage (down to MAX_DEPTH folders). Each goes out as an APKModel (24) with
 * its status against the installed apps, checked when it is obsolete: unreadable, or its app is
 * installed at the same or a newer version.
 */
public class ApkScanTask extends ScanTask {
    static final int MAX_DEPTH = 8;

    public ApkScanTask(Context context, Handler handler, ScanCallback callback) {
        super(context, handler, callback);
    }

    /** The status of an APK file read as archive (null when unreadable) against installed (null when not installed). */
    public static int statusOf(PackageInfo archive, PackageInfo installed) {
        if (archive == null) {
            return APKModel.STATUS_BROKEN;
        }
        if (installed == null) {
            return APKModel.STATUS_NOT_INSTALLED;
        }
        if (archive.versionCode == installed.versionCode) {
            return APKModel.STATUS_INSTALLED;
        }
        return archive.versionCode < installed.versionCode ? APKModel.STATUS_OLDER : APKModel.STATUS_UPGRADE;
    }

    @Override
    protected void scan() {
        final PackageManager pm = context.getPackageManager();
        walk(getStorageRoot(), MAX_DEPTH, new FileVisitor() {
            @Override
            public boolean enterDir(File dir) {
                return true;
            }

            @Override
            public void visitFile(File file) {
                if (file.getName().toLowerCase(Locale.US).endsWith(".apk")
                        && !isWhiteListed(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE, file.getAbsolutePath())) {
                    scanned(file.getAbsolutePath());
                    post(24, 0, read(pm, file));
                }
            }
        });
    }

    static APKModel read(PackageManager pm, File file) {
        APKModel model = new APKModel(file.getAbsolutePath());
        model.setSize(file.length());
        model.setName(file.getName());
        PackageInfo archive = null;
        try {
            archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
        } catch (Exception e) {
            // unreadable
        }
        PackageInfo installed = null;
        if (archive != null) {
            model.setPackageName(archive.packageName);
            model.setVersionCode(archive.versionCode);
            model.setVersionName(archive.versionName);
            ApplicationInfo ai = archive.applicationInfo;
            if (ai != null) {
                ai.sourceDir = file.getAbsolutePath();
                ai.publicSourceDir = file.getAbsolutePath();
                try {
                    model.setName(String.valueOf(pm.getApplicationLabel(ai)));
                } catch (Exception e) {
                    // keep the file name
                }
            }
            try {
                installed = pm.getPackageInfo(archive.packageName, 0);
            } catch (Exception e) {
                // not installed
            }
        }
        model.setStatus(statusOf(archive, installed));
        model.setChecked(model.isObsolete());
        return model;
    }
}
