package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.JunkConfig;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;

/**
 * The folders the system itself leaves on the storage (the rules file's lost entries: pieces of
 * files recovered by the disk check). Each non-empty one goes out checked as an ItemModel (8).
 */
public class SysFixedScanTask extends ScanTask {
    public SysFixedScanTask(Context context, Handler handler, ScanCallback callback) {
        super(context, handler, callback);
    }

    @Override
    protected void scan() {
        JunkRequest.EM_JUNK_DATA_TYPE type = JunkRequest.EM_JUNK_DATA_TYPE.SYSFIXEDCACHE;
        for (String[] entry : JunkConfig.getInstance().getEntries("lost")) {
            File dir = new File(getStorageRoot(), entry[0]);
            if (!dir.isDirectory() || isWhiteListed(type, dir.getAbsolutePath())) {
                continue;
            }
            scanned(dir.getAbsolutePath());
            long[] m = measure(dir);
            if (m[0] > 0) {
                ItemModel item = new ItemModel(type, dir.getName());
                item.addMeasuredPath(dir.getAbsolutePath(), m[0], m[2], dir.lastModified(), true);
                item.setChecked(true);
                post(8, type.ordinal(), item);
            }
        }
    }
}
