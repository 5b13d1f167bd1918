/*
 * For each folder listed under "thumb" in the rules, taken relative to the storage root, walks the
 * tree and posts every non-empty file that is not whitelisted as a checked USELESSTHUMBNAIL
 * MediaFile with code 102. A listed folder that does not exist is skipped without being marked as
 * scanned.
 */
package com.ralrobex.spaceplus.junk.engine.task;

import android.content.Context;
import android.os.Handler;

import com.ralrobex.spaceplus.base.callback.ScanCallback;
import com.ralrobex.spaceplus.junk.engine.JunkConfig;
import com.ralrobex.spaceplus.junk.engine.bean.MediaFile;
import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;

/**
 * The files in the thumbnail stores that the rules file names (thumb). The gallery makes them
 * again when needed, so each goes out checked, as a MediaFile (102).
 */
public class ThumbnailScanTask extends ScanTask {
    public ThumbnailScanTask(Context context, Handler handler, ScanCallback callback) {
        super(context, handler, callback);
    }

    @Override
    protected void scan() {
        File root = getStorageRoot();
        for (String[] entry : JunkConfig.getInstance().getEntries("thumb")) {
            File dir = new File(root, entry[0]);
            if (!dir.isDirectory()) {
                continue;
            }
            scanned(dir.getAbsolutePath());
            // enterDir always answers true, so every sub-folder that walk offers is entered; how
            // deep it goes is left to walk and the 4 passed here.
            walk(dir, 4, new FileVisitor() {
                @Override
                public boolean enterDir(File d) {
                    return true;
                }

                @Override
                public void visitFile(File file) {
                    // Zero-length files free nothing and are not reported. The whitelist is
                    // checked per file, so a single thumbnail can be kept while its folder is
                    // still cleaned.
                    if (file.length() > 0 && !isWhiteListed(JunkRequest.EM_JUNK_DATA_TYPE.USELESSTHUMBNAIL, file.getAbsolutePath())) {
                        MediaFile media = new MediaFile(JunkRequest.EM_JUNK_DATA_TYPE.USELESSTHUMBNAIL,
                                file.getAbsolutePath(), file.length(), file.lastModified());
                        media.setChecked(true);
                        post(102, 0, media);
                    }
                }
            });
        }
    }
}
