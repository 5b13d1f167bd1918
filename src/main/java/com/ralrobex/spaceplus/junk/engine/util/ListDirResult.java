package com.ralrobex.spaceplus.junk.engine.util;

/**
 * The files and folders of one folder, by name.
 */
public interface ListDirResult {
    PathList getFiles();

    PathList getFolders();

    int getCount();

    void release();
}
