package com.ralrobex.spaceplus.base.utils;

import android.content.Context;

import com.ralrobex.spaceplus.base.db.clouddatabase.bean.UpdateDbBean;
import com.ralrobex.spaceplus.base.settings.VersionStore;
import com.ralsadex.framework.log.NLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a newer data file from the app's server and puts it in place of the old one: first
 * into a temporary file in the cache folder, then over the file that VersionStore names, in the
 * app's database folder; the new version is recorded once the file is in place.
 */
public class FileDownloader {

    private static final String TAG = "FileDownloader";

    /**
     * Tries up to attempts times; true when the file was replaced.
     */
    public static boolean download(Context context, String cacheDir, int attempts, UpdateDbBean.DataBean data) {
        String name;
        try {
            name = VersionStore.getInstance().getString(Integer.parseInt(data.versionType));
        } catch (NumberFormatException e) {
            name = null;
        }
        if (name == null || data.url == null) {
            return false;
        }
        File dir = new File(cacheDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File temp = new File(dir, name + ".download");
        File target = context.getDatabasePath(name);
        for (int i = 0; i < Math.max(1, attempts); i++) {
            try {
                fetch(data.url, temp);
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                if (temp.renameTo(target)) {
                    VersionStore.getInstance().setVersion(data.versionType, data.versionId);
                    return true;
                }
            } catch (IOException e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
        }
        temp.delete();
        return false;
    }

    private static void fetch(String url, File to) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("download answered " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
