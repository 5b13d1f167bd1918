package com.ralrobex.spaceplus.junk.cloud.query;

import android.os.Environment;

import com.ralrobex.spaceplus.junk.cloud.cache.AppNameCache;
import com.ralrobex.spaceplus.junk.cloud.cache.InstalledPkgCache;
import com.ralrobex.spaceplus.junk.engine.JunkConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import space.data.query.PkgQueryData;
import space.data.query.PkgQueryDirItem;
import space.data.query.PkgQueryResult;

/**
 * Which folders on the storage a package leaves behind, from the data on the device: its own
 * folders in Android/data, Android/obb and Android/media, a root folder named after it, and the
 * folders the rules file gives for it (app entries). Only folders that exist are answered.
 */
public class RemainQuery {
    private static final String[] PACKAGE_DIRS = {"Android/data", "Android/obb", "Android/media"};

    /**
     * The folders of packageName. fromNet asks for the maker's server as well, which this app
     * has not; timeoutMs bounds that look-up. Both only matter there.
     */
    public PkgQueryData query(String packageName, boolean fromNet, long timeoutMs) {
        PkgQueryData data = new PkgQueryData();
        PkgQueryResult result = new PkgQueryResult();
        data.result = result;
        if (packageName == null) {
            return data;
        }
        File root = Environment.getExternalStorageDirectory();
        String name = AppNameCache.getInstance().getAppName(packageName);
        for (String dir : PACKAGE_DIRS) {
            add(result, root, dir + "/" + packageName, name, null);
        }
        add(result, root, packageName, name, null);
        for (String[] entry : JunkConfig.getInstance().getEntries("app")) {
            if (entry.length >= 2 && entry[1].equals(packageName)) {
                add(result, root, entry[0], name, othersOf(entry[0], packageName));
            }
        }
        result.resultType = result.dirItems.isEmpty() ? PkgQueryResult.RESULT_NONE : PkgQueryResult.RESULT_DIRS;
        return data;
    }

    /** The keys of the other packages the rules file gives the same folder to. */
    private static List<Long> othersOf(String folder, String packageName) {
        List<Long> keys = new ArrayList<>();
        for (String[] entry : JunkConfig.getInstance().getEntries("app")) {
            if (entry.length >= 2 && entry[0].equalsIgnoreCase(folder) && !entry[1].equals(packageName)) {
                keys.add(InstalledPkgCache.keyOf(entry[1]));
            }
        }
        return keys;
    }

    private static void add(PkgQueryResult result, File root, String path, String appName, List<Long> excludes) {
        if (!new File(root, path).isDirectory()) {
            return;
        }
        PkgQueryDirItem item = new PkgQueryDirItem();
        item.valid = true;
        item.path = path;
        item.queryInfo = new PkgQueryDirItem.QueryInfo();
        PkgQueryDirItem.DirData dirData = new PkgQueryDirItem.DirData();
        if (appName != null) {
            dirData.nameInfo = new PkgQueryDirItem.NameInfo();
            dirData.nameInfo.name = appName;
        }
        dirData.dirType = 1;
        dirData.instExcludes = excludes;
        item.queryInfo.dirData = dirData;
        result.dirItems.add(item);
    }
}
