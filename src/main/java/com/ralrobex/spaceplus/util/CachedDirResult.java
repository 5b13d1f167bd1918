/*
 * Holds one directory's listing in memory as separate lists of file paths and folder paths, so it
 * can be kept, copied and filtered without reading the disk again. Paths come in through addPath,
 * or through mergeFrom, which drains another ListDirResult and releases its lists. filter then
 * prunes this instance in place and returns it, so a caller that must keep the full listing
 * filters a copy made with the copy constructor.
 */
package com.ralrobex.spaceplus.util;

import com.ralrobex.spaceplus.junk.engine.util.ListDirFilter;
import com.ralrobex.spaceplus.junk.engine.util.ListDirResult;
import com.ralrobex.spaceplus.junk.engine.util.PathList;

import java.util.ArrayList;
import java.util.List;

class CachedDirResult extends PathListBase implements ListDirResult {
    public CachedDirResult() {
    }

    public CachedDirResult(CachedDirResult src) {
        super(src);
    }

    /**
     * Each source list is released after it is read, so the source's lists must not be used
     * afterward; a null list is skipped.
     */
    public void mergeFrom(ListDirResult src) {
        PathList fileList = src.getFiles();
        PathList folderList = src.getFolders();
        if (fileList != null) {
            for (String p : fileList) {
                addPath(p, false);
            }
            fileList.release();
        }

        if (folderList != null) {
            for (String p : folderList) {
                addPath(p, true);
            }
            folderList.release();
        }
    }

    @Override
    public PathList getFiles() {
        return new PathListBase(null, files);
    }

    @Override
    public PathList getFolders() {
        return new PathListBase(folders, null);
    }

    @Override
    public void release() {
        clearPaths();
    }

    public void addPath(String path, boolean bDir) {
        if (bDir) {
            folders.add(path);
        } else {
            files.add(path);
        }
    }

    /**
     * Rejected paths are gathered first and removed after each loop, because removing from a list
     * during a for-each over it throws ConcurrentModificationException. A null filter leaves every
     * path in place.
     */
    public CachedDirResult filter(String basePath, ListDirFilter filter) {
        if (filter == null) {
            return this;
        }
        List<String> list = new ArrayList<>();
        for (String s : files) {
            if (!filter.accept(basePath, s, false)) {
                list.add(s);
            }
        }
        if (!list.isEmpty()) {
            files.removeAll(list);
        }
        list.clear();
        for (String s : folders) {
            if (!filter.accept(basePath, s, true)) {
                list.add(s);
            }
        }
        if (!list.isEmpty()) {
            folders.removeAll(list);
        }
        return this;
    }
}
