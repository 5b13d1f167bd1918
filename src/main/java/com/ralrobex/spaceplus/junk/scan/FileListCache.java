package com.ralrobex.spaceplus.junk.scan;

import com.ralrobex.spaceplus.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands a file list from a page to the adapter it builds, and formats sizes for the file lists.
 */
public class FileListCache {
    private static List<File> files = new ArrayList<>();

    public static void setFiles(List<File> list) {
        files = list == null ? new ArrayList<File>() : list;
    }

    public static List<File> getFiles() {
        return files;
    }

    public static String formatSize(long size) {
        return SizeFormatter.formatSize(size);
    }
}
