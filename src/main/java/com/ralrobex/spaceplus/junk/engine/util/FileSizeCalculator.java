package com.ralrobex.spaceplus.junk.engine.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists folders and measures folder trees on the file system. Symbolic links are not followed,
 * so a link to a parent folder cannot loop; trees deeper than MAX_DEPTH are cut there.
 */
public class FileSizeCalculator {
    static final int MAX_DEPTH = 64;

    /**
     * Lists the files and folders of path through filter (null keeps all). Null when path is not
     * a readable folder.
     */
    public static ListDirResult listDir(String path, ListDirFilter filter) {
        Listing listing = list(path, filter);
        return listing;
    }

    /** Like listDir without a filter, as files and dirs. Null when path is not a readable folder. */
    public static DirectoryScan scan(String path) {
        return list(path, null);
    }

    /**
     * Fills sizeInfo with [0] bytes, [1] folder count and [2] file count of the tree at path
     * (a file counts as one file). Entries the filter rejects are left out; null keeps all.
     */
    public static void computeSize(String path, long[] sizeInfo, ListDirFilter filter) {
        if (path == null || sizeInfo == null || sizeInfo.length < 3) {
            return;
        }
        File f = new File(path);
        if (f.isFile()) {
            sizeInfo[0] += f.length();
            sizeInfo[2]++;
        } else if (f.isDirectory()) {
            addTree(f, sizeInfo, filter, MAX_DEPTH);
        }
    }

    private static void addTree(File dir, long[] sizeInfo, ListDirFilter filter, int depth) {
        if (depth <= 0) {
            return;
        }
        String[] names = dir.list();
        if (names == null) {
            return;
        }
        String base = dir.getPath();
        for (String name : names) {
            File child = new File(dir, name);
            boolean isDir = child.isDirectory();
            if (filter != null && !filter.accept(base, name, isDir)) {
                continue;
            }
            if (isDir) {
                if (isLink(child)) {
                    continue;
                }
                sizeInfo[1]++;
                addTree(child, sizeInfo, filter, depth - 1);
            } else {
                sizeInfo[0] += child.length();
                sizeInfo[2]++;
            }
        }
    }

    public static boolean isLink(File f) {
        try {
            File canon = f.getCanonicalFile();
            File parent = f.getParentFile();
            File expected = parent == null ? f : new File(parent.getCanonicalFile(), f.getName());
            return !canon.equals(expected);
        } catch (Exception e) {
            return true;
        }
    }

    private static Listing list(String path, ListDirFilter filter) {
        if (path == null) {
            return null;
        }
        File dir = new File(path);
        String[] names = dir.list();
        if (names == null) {
            return null;
        }
        Listing listing = new Listing();
        for (String name : names) {
            boolean isDir = new File(dir, name).isDirectory();
            if (filter != null && !filter.accept(path, name, isDir)) {
                continue;
            }
            if (isDir) {
                listing.dirs.names.add(name);
            } else {
                listing.files.names.add(name);
            }
        }
        return listing;
    }

    static class Names implements PathList {
        final List<String> names = new ArrayList<>();

        @Override
        public int size() {
            return names.size();
        }

        @Override
        public void close() {
            names.clear();
        }

        @Override
        public void release() {
            names.clear();
        }

        @Override
        public Iterator<String> iterator() {
            return names.iterator();
        }
    }

    static class Listing implements ListDirResult, DirectoryScan {
        final Names files = new Names();
        final Names dirs = new Names();

        @Override
        public PathList getFiles() {
            return files;
        }

        @Override
        public PathList getFolders() {
            return dirs;
        }

        @Override
        public PathList getDirs() {
            return dirs;
        }

        @Override
        public int getCount() {
            return files.size() + dirs.size();
        }

        @Override
        public void release() {
            files.release();
            dirs.release();
        }

        @Override
        public void close() {
            release();
        }
    }
}
