package com.ralrobex.spaceplus.main.bean;

/**
 * One storage volume's size and free space, in bytes.
 */
public class StorageInfo {
    public long allSize;
    public long freeSize;

    public StorageInfo() {
    }

    public StorageInfo(long allSize, long freeSize) {
        this.allSize = allSize;
        this.freeSize = freeSize;
    }
}
