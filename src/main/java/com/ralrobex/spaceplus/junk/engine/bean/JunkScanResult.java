package com.ralrobex.spaceplus.junk.engine.bean;

import android.os.Environment;

import com.ralrobex.spaceplus.junk.engine.junk.JunkEngineImpl;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;
import com.ralrobex.spaceplus.junk.engine.util.SdcardUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * What the storage pages and notices read of the engine: the volumes that hold junk and the
 * cache, and the biggest items of the last scan.
 */
public class JunkScanResult {

    /** The shared storage, where the scans look for junk. */
    public ArrayList<String> getJunkPaths() {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return paths;
    }

    /** The data partition, where the apps keep their caches; empty when it is the storage's own volume. */
    public ArrayList<String> getCachePaths() {
        ArrayList<String> paths = new ArrayList<>();
        if (!SdcardUtils.sdcardDataSame) {
            paths.add(Environment.getDataDirectory().getAbsolutePath());
        }
        return paths;
    }

    /** The packages of the three biggest app caches of the last scan (system and storage caches). */
    public ArrayList<String> getTopThreeCacheIcon() {
        List<BaseJunkBean> beans = new ArrayList<>();
        beans.addAll(JunkEngineImpl.getInstance().getResult(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE));
        beans.addAll(JunkEngineImpl.getInstance().getResult(JunkRequest.EM_JUNK_DATA_TYPE.SDCACHE));
        return topThree(beans);
    }

    /** The packages of the three biggest leftovers of removed apps of the last scan. */
    public ArrayList<String> getTopThreeRubbishIcon() {
        return topThree(JunkEngineImpl.getInstance().getResult(JunkRequest.EM_JUNK_DATA_TYPE.APPLEFTOVER));
    }

    private static ArrayList<String> topThree(List<BaseJunkBean> beans) {
        Collections.sort(beans, new Comparator<BaseJunkBean>() {
            @Override
            public int compare(BaseJunkBean a, BaseJunkBean b) {
                return Long.compare(b.getSize(), a.getSize());
            }
        });
        ArrayList<String> names = new ArrayList<>();
        for (BaseJunkBean bean : beans) {
            String pkg = bean instanceof JunkBean ? ((JunkBean) bean).getPackageName()
                    : bean instanceof ItemModel ? ((ItemModel) bean).getPackageName() : null;
            if (pkg != null && !names.contains(pkg)) {
                names.add(pkg);
            }
            if (names.size() == 3) {
                break;
            }
        }
        return names;
    }
}
