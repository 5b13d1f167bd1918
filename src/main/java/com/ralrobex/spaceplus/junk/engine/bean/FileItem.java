/*
 * Builds a BIGFILE junk bean from one path, its byte size and change time, with the path as its
 * only clean path.
 */
package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

import java.io.File;

/**
 * A big file found on the storage.
 */
public class FileItem extends BaseJunkBean {
    private final long lastModified;

    public FileItem(String path, long size, long lastModified) {
        super(JunkRequest.EM_JUNK_DATA_TYPE.BIGFILE);
        addPath(path);
        this.size = size;
        this.lastModified = lastModified;
        // File.getName takes the part after the last separator, so "/sdcard/a/b.mp4" is named
        // "b.mp4".
        this.name = new File(path).getName();
    }

    public long getLastModified() {
        return lastModified;
    }
}
