/*
 * Returns a drawable for a remote icon URL from a local file cache, falling back to a bundled
 * resource. A cached file is decoded directly; a missing one triggers a background download so a
 * later call can use it, while the current call still returns the resource. Cache files live in an
 * "icon" directory on external storage when mounted, otherwise in internal files.
 */
package com.ralrobex.spaceplus.main.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.net.NetworkClient;
import com.ralrobex.spaceplus.main.festival.mgmt.DownloadCallback;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.mig.commonframework.common.TaskScheduler;

import java.io.File;

public class IconLoader {
    /**
     * The fallback resource is returned for an empty URL, no cache directory, an undecodable
     * cached file or any exception.
     */
    public static Drawable getIconDrawable(final String iconUrl, int iconResId) {
        if (!TextUtils.isEmpty(iconUrl)) {
            try {
                final File file = getIconFile(iconUrl);
                if (file == null) {
                    return ResourceUtils.getDrawable(iconResId);
                }
                if (file.exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                    // A file that exists but fails to decode is not downloaded again; the fallback
                    // is returned each time.
                    if (bitmap != null) {
                        return new BitmapDrawable(bitmap);
                    }
                } else {
                    // Not cached yet: download it in the background for next time
                    TaskScheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            // The callback ignores both outcomes; the file only matters on the
                            // next call.
                            NetworkClient.getInstance().download(iconUrl, file, new DownloadCallback() {
                                @Override
                                public void onSuccess(File file2) {
                                }

                                @Override
                                public void onFailure() {
                                }
                            });
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ResourceUtils.getDrawable(iconResId);
    }

    /**
     * Returns null when no icon directory is available, which getIconDrawable treats as "use the
     * resource".
     */
    private static File getIconFile(final String iconUrl) {
        File iconDir = getIconDir();
        File file = null;
        if (iconDir != null) {
            String fileName = getFileName(iconUrl);
            file = new File(iconDir.getPath() + '/' + fileName);
        }
        return file;
    }

    private static File getIconDir() {
        File file;
        final String DIR_NAME = "icon";
        String sdcardState = Environment.getExternalStorageState();
        if (sdcardState.equals(Environment.MEDIA_MOUNTED)) {
            file = SpaceApplication.getAppContext().getExternalFilesDir(DIR_NAME);
        } else {
            file = new File(SpaceApplication.getAppContext().getFilesDir(), DIR_NAME);
        }
        return file;
    }

    /**
     * Takes the part after the last '/', or "" when the URL ends in '/' or its only '/' is at
     * index 0.
     */
    private static String getFileName(final String url) {
        String fileName = "";
        if (!TextUtils.isEmpty(url)) {
            int index = url.lastIndexOf("/");
            if (index > 0 && url.length() > index + 1) {
                fileName = url.substring(index + 1);
            }
        }
        return fileName;
    }
}
