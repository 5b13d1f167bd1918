package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * A junk folder or file group found on the storage: a temp folder, an ad folder, a thumbnail
 * store or the leftover folder of a removed app (then packageName names that app). The size is
 * unknown (-1) until the folder has been measured.
 */
public class ItemModel extends BaseJunkBean {
    private String packageName;
    private long fileCount;
    private final List<JunkFileItem> children = new ArrayList<>();

    public ItemModel(JunkRequest.EM_JUNK_DATA_TYPE type, String name) {
        super(type);
        this.name = name;
        this.size = -1;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isSizeKnown() {
        return size >= 0;
    }

    @Override
    public long getSize() {
        return size < 0 ? 0 : size;
    }

    public long getFileCount() {
        return fileCount;
    }

    /** Adds one measured path: the folder or file, its bytes and its file count. */
    public void addMeasuredPath(String path, long bytes, long files, long lastModified, boolean dir) {
        addPath(path);
        size = getSize() + bytes;
        fileCount += files;
        children.add(new JunkFileItem(path, bytes, dir, lastModified));
    }

    public List<JunkFileItem> getChildren() {
        return children;
    }
}
