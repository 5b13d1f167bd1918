package com.ralrobex.spaceplus.junk.engine.bean;

import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;

import java.io.File;

/**
 * A file or folder in the file lists of the cache pages. A folder's size is its whole tree and
 * fileCount the number of its entries.
 */
public class JunkFileInfo {
    public String name;
    public String path;
    public long size;
    public int fileCount;
    public long modifyTime;
    public boolean isDirectory;
    public boolean isChecked;

    public JunkFileInfo(File file) {
        name = file.getName();
        path = file.getAbsolutePath();
        isDirectory = file.isDirectory();
        modifyTime = file.lastModified();
        if (isDirectory) {
            String[] names = file.list();
            fileCount = names == null ? 0 : names.length;
            long[] info = new long[3];
            FileSizeCalculator.computeSize(path, info, null);
            size = info[0];
        } else {
            size = file.length();
        }
    }
}
