/*
 * Wraps one scanned media file as a junk bean of whatever type the scan passes in, with the path
 * as its only clean path.
 */
package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest;

/**
 * A media file found by the thumbnail or screenshot scans.
 */
public class MediaFile extends BaseJunkBean {
    private final long lastModified;

    public MediaFile(JunkRequest.EM_JUNK_DATA_TYPE type, String path, long size, long lastModified) {
        super(type);
        addPath(path);
        this.size = size;
        this.lastModified = lastModified;
        // The name is the path's last segment, so "/sdcard/DCIM/x.jpg" is named "x.jpg".
        this.name = new java.io.File(path).getName();
    }

    public long getLastModified() {
        return lastModified;
    }
}
