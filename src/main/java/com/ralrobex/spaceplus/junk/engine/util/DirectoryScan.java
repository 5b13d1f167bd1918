package com.ralrobex.spaceplus.junk.engine.util;

/**
 * One folder's listing, split into files and sub-folders (by name).
 */
public interface DirectoryScan {
    PathList getFiles();

    PathList getDirs();

    void close();
}
