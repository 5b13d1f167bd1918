package com.ralrobex.spaceplus.junk.engine.bean;

/**
 * Bytes and file count of one app's cache as it was measured.
 */
public class CacheDetail {
    public long size;
    public long count;

    public CacheDetail(long size, long count) {
        this.size = size;
        this.count = count;
    }
}
