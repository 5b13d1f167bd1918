/*
 * Lists the files directly inside the two Screenshots folders, without walking into subfolders.
 * Each PNG or JPEG file strictly larger than MIN_SIZE that is not white-listed is posted as a
 * MediaFile (message 107).
 */
package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.bean.MediaFile;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;
import java.util.Locale;

/**
 * Screenshots (PNG and JPEG files in the Screenshots folders of Pictures and DCIM) larger than
 * MIN_SIZE, which can be compressed; each goes out unchecked as a MediaFile (107).
 */
public class ScreenshotScanTask extends ScanTask {
    /**
     * 512 × 1024 = 524288 bytes. A file of exactly this size is left out because the size test is
     * strict.
     */
    static final long MIN_SIZE = 512 * 1024;
    private static final String[] DIRS = {"Pictures/Screenshots", "DCIM/Screenshots"};

    public ScreenshotScanTask(Context context, Handler handler, ScanCallback callback) {
        super(context, handler, callback);
    }

    @Override
    protected void scan() {
        for (String sub : DIRS) {
            File dir = new File(getStorageRoot(), sub);
            File[] files = dir.listFiles();
            // listFiles gives null for a missing or unreadable folder; that folder is skipped and
            // not reported as scanned.
            if (files == null) {
                continue;
            }
            // Only the folder is reported as scanned, not each file in it.
            scanned(dir.getAbsolutePath());
            for (File f : files) {
                // Lower-casing with Locale.US makes a name such as SHOT.PNG match, whatever the
                // device locale is.
                String name = f.getName().toLowerCase(Locale.US);
                boolean image = name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg");
                if (f.isFile() && image && f.length() > MIN_SIZE
                        && !isWhiteListed(JunkRequest.EM_JUNK_DATA_TYPE.SCRSHOTSCOMPRESS, f.getAbsolutePath())) {
                    post(107, 0, new MediaFile(JunkRequest.EM_JUNK_DATA_TYPE.SCRSHOTSCOMPRESS,
                            f.getAbsolutePath(), f.length(), f.lastModified()));
                }
            }
        }
    }
}
