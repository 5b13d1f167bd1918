package com.ralrobex.spaceplus.junk.scan.residual.net;

import com.ralrobex.spaceplus.junk.engine.JunkConfig;
import com.ralrobex.spaceplus.junk.engine.task.ResidualScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ScanTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Which app each folder in the storage root belongs to. The maker's server is not there; the
 * answer comes from the folder names (a folder named like a package) and the rules file's app
 * entries.
 */
public class JunkByDirNetQuery {
    public static final String TAG = JunkByDirNetQuery.class.getSimpleName();

    /** Folder (path from the storage root) to its package, for the folders with a known owner. */
    public Map<String, String> query() {
        Map<String, String> owners = new HashMap<>();
        File root = ScanTask.getStorageRoot();
        String[] names = root.list();
        if (names != null) {
            for (String name : names) {
                if (ResidualScanTask.isPackageName(name) && new File(root, name).isDirectory()) {
                    owners.put(name, name);
                }
            }
        }
        for (String[] entry : JunkConfig.getInstance().getEntries("app")) {
            if (entry.length >= 2 && new File(root, entry[0]).isDirectory()) {
                owners.put(entry[0], entry[1]);
            }
        }
        return owners;
    }
}
