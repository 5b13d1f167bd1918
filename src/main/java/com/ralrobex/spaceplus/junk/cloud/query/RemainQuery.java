package com.ralrobex.spaceplus.junk.cloud.query;

import android.net.Uri;
import android.os.Environment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrobex.spaceplus.base.request.BaseRequest;
import com.ralrobex.spaceplus.junk.cloud.cache.AppNameCache;
import com.ralrobex.spaceplus.junk.cloud.cache.InstalledPkgCache;
import com.ralrobex.spaceplus.junk.engine.JunkConfig;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import space.data.query.PkgQueryData;
import space.data.query.PkgQueryDirItem;
import space.data.query.PkgQueryResult;

/**
 * Which folders on the storage a package leaves behind: its own folders in Android/data,
 * Android/obb and Android/media, a root folder named after it, the folders the rules file gives
 * for it (app entries), and those the app's server gives for it (GET &lt;base&gt;residual?pkg=P
 * answers {"code":"0","data":[folder, ...]}; the last answer per package is kept for when the
 * server can't be reached). Only folders that exist are answered.
 */
public class RemainQuery {
    private static final String[] PACKAGE_DIRS = {"Android/data", "Android/obb", "Android/media"};
    private static final int DEFAULT_TIMEOUT_MS = 7000;

    private final Map<String, List<String>> serverFolders = new ConcurrentHashMap<>();

    /**
     * The folders of packageName. localOnly leaves the server out; timeoutMs bounds the server's
     * answer (0: the default).
     */
    public PkgQueryData query(String packageName, boolean localOnly, long timeoutMs) {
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
        if (!localOnly) {
            for (String folder : askServer(packageName, timeoutMs)) {
                add(result, root, folder, name, null);
            }
        }
        result.resultType = result.dirItems.isEmpty() ? PkgQueryResult.RESULT_NONE : PkgQueryResult.RESULT_DIRS;
        return data;
    }

    /** The server's folders of packageName; the last answer kept when the server can't be had. */
    private List<String> askServer(String packageName, long timeoutMs) {
        int timeout = timeoutMs > 0 ? (int) timeoutMs : DEFAULT_TIMEOUT_MS;
        try {
            String url = Uri.parse(new BaseRequest().getBaseUrls()[0] + "residual").buildUpon()
                    .appendQueryParameter("pkg", packageName).build().toString();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            try (Reader in = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                JsonObject reply = JsonParser.parseReader(in).getAsJsonObject();
                if ("0".equals(reply.get("code").getAsString())) {
                    List<String> folders = new ArrayList<>();
                    for (JsonElement folder : reply.getAsJsonArray("data")) {
                        folders.add(folder.getAsString());
                    }
                    serverFolders.put(packageName, folders);
                }
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // not reachable: the last answer, if any
        }
        List<String> folders = serverFolders.get(packageName);
        return folders == null ? new ArrayList<String>() : folders;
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
