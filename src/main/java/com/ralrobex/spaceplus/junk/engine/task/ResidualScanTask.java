package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.JunkConfig;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Leftover folders of removed apps. A folder is a leftover when it belongs to a package that is
 * not installed: the package folders in Android/data, Android/obb and Android/media, folders in
 * the storage root named like a package that the rules file gives no type, and the app folders
 * that the rules file names with their package. One ItemModel (8) per removed package holds all
 * its folders; checked for the regular scan, unchecked for the deep clean (APPLEFTOVER_ADV).
 */
public class ResidualScanTask extends ScanTask {
    private static final String[] PACKAGE_DIRS = {"Android/data", "Android/obb", "Android/media"};
    private static final Pattern PACKAGE_NAME =
            Pattern.compile("[A-Za-z][A-Za-z0-9_]*(\\.[A-Za-z][A-Za-z0-9_]*)+");

    private final JunkRequest.EM_JUNK_DATA_TYPE type;

    public ResidualScanTask(Context context, Handler handler, ScanCallback callback, JunkRequest.EM_JUNK_DATA_TYPE type) {
        super(context, handler, callback);
        this.type = type;
    }

    /** Whether name is a package name. */
    public static boolean isPackageName(String name) {
        return name != null && PACKAGE_NAME.matcher(name).matches();
    }

    /** Whether a folder named after package pkg is left over: pkg is a package that is not installed. */
    public static boolean isLeftover(String pkg, Set<String> installed) {
        return isPackageName(pkg) && !installed.contains(pkg);
    }

    @Override
    protected void scan() {
        File root = getStorageRoot();
        Set<String> installed = installedPackages();
        if (installed.isEmpty()) {
            return;
        }
        Map<String, ItemModel> byPackage = new LinkedHashMap<>();
        for (String sub : PACKAGE_DIRS) {
            File[] dirs = new File(root, sub).listFiles();
            if (dirs == null) {
                continue;
            }
            for (File dir : dirs) {
                if (dir.isDirectory() && isLeftover(dir.getName(), installed)) {
                    add(byPackage, dir.getName(), dir.getName(), dir);
                }
            }
        }
        File[] top = root.listFiles();
        if (top != null) {
            for (File dir : top) {
                if (dir.isDirectory() && isLeftover(dir.getName(), installed)
                        && !JunkConfig.getInstance().hasAnyValue(dir.getName())) {
                    add(byPackage, dir.getName(), dir.getName(), dir);
                }
            }
        }
        for (String[] entry : JunkConfig.getInstance().getEntries("app")) {
            if (entry.length < 2) {
                continue;
            }
            File dir = new File(root, entry[0]);
            if (dir.isDirectory() && !installed.contains(entry[1])) {
                add(byPackage, entry[1], dir.getName(), dir);
            }
        }
        for (ItemModel item : byPackage.values()) {
            if (isCancelled()) {
                return;
            }
            if (item.getSize() > 0 || item.getFileCount() > 0) {
                post(8, type.ordinal(), item);
            }
        }
    }

    private void add(Map<String, ItemModel> byPackage, String pkg, String name, File dir) {
        if (isCancelled() || isWhiteListed(type, dir.getAbsolutePath())) {
            return;
        }
        scanned(dir.getAbsolutePath());
        ItemModel item = byPackage.get(pkg);
        if (item == null) {
            item = new ItemModel(type, name);
            item.setPackageName(pkg);
            item.setChecked(type == JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER);
            byPackage.put(pkg, item);
        }
        long[] m = measure(dir);
        item.addMeasuredPath(dir.getAbsolutePath(), m[0], m[2], dir.lastModified(), true);
    }
}
