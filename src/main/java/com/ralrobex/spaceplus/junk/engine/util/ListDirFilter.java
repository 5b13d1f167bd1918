package com.ralrobex.spaceplus.junk.engine.util;

/**
 * Decides which entries of a folder listing are kept.
 */
public interface ListDirFilter {
    boolean accept(String basePath, String name, boolean isDir);
}
