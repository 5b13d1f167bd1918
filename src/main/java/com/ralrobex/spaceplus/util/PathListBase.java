package com.ralrobex.spaceplus.util;

import com.ralrobex.spaceplus.junk.engine.util.PathList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Paths of a folder listing, folders and files apart; as a PathList it runs over the folders, then
 * the files. A list built from other lists holds copies of them, so releasing it leaves them as
 * they are.
 */
class PathListBase implements PathList {

    protected final List<String> folders = new ArrayList<>();
    protected final List<String> files = new ArrayList<>();

    PathListBase() {
    }

    PathListBase(PathListBase src) {
        folders.addAll(src.folders);
        files.addAll(src.files);
    }

    PathListBase(List<String> folders, List<String> files) {
        if (folders != null) {
            this.folders.addAll(folders);
        }
        if (files != null) {
            this.files.addAll(files);
        }
    }

    protected void clearPaths() {
        folders.clear();
        files.clear();
    }

    public int getCount() {
        return size();
    }

    @Override
    public int size() {
        return folders.size() + files.size();
    }

    @Override
    public void close() {
        clearPaths();
    }

    @Override
    public void release() {
        clearPaths();
    }

    @Override
    public Iterator<String> iterator() {
        List<String> all = new ArrayList<>(folders);
        all.addAll(files);
        return all.iterator();
    }
}
