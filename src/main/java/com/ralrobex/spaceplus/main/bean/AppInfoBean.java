package com.ralrobex.spaceplus.main.bean;

/**
 * Memory or storage figures in bytes: total, used and available (storage also as totalSize and
 * freeSize).
 */
public class AppInfoBean {
    public long total;
    public long used;
    public long available;
    public long totalSize;
    public long freeSize;
}
