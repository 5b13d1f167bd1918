package com.ralrobex.spaceplus.junk.engine.bean;

/**
 * One file or folder inside a junk item, with its size and last change time.
 */
public class JunkFileItem {
    public String path;
    public long size;
    public boolean isDirectory;
    private final long lastModifyTime;

    public JunkFileItem(String path, long size, boolean isDirectory, long lastModifyTime) {
        this.path = path;
        this.size = size;
        this.isDirectory = isDirectory;
        this.lastModifyTime = lastModifyTime;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }
}
