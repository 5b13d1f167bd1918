package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

/**
 * The cache of one app: its package, label and cache folders, with their size, file count and
 * folder count. The key is the type and package, so each app has one bean per cache type.
 */
public class JunkBean extends BaseJunkBean {
    private final String packageName;
    private long count;
    private long fileCount;
    private CacheDetail cacheDetail;

    public JunkBean(JunkRequest.EM_JUNK_DATA_TYPE type, String packageName, String name) {
        super(type);
        this.packageName = packageName;
        this.name = name;
    }

    public String getKey() {
        return type + ":" + packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    /** Number of folders in the cache. */
    public long getCount() {
        return count;
    }

    public long getFileCount() {
        return fileCount;
    }

    /** Adds one measured folder: its path, bytes, files and sub-folders. */
    public void addFolder(String path, long bytes, long files, long folders) {
        addPath(path);
        size += bytes;
        fileCount += files;
        count += folders;
        cacheDetail = new CacheDetail(size, fileCount);
    }

    public CacheDetail getCacheDetail() {
        return cacheDetail;
    }
}
