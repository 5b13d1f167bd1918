package com.ralrobex.spaceplus.junk.engine;

/**
 * Follows a delete through FileCleaner. getFlags says which calls are wanted: 1 onDirectory
 * before a folder is listed, 2 onFile before a file is deleted, 4 onSizeAdded with the file's
 * size, 8 shouldDelete may veto a file, 32 onAttempted after each file; onDeleted comes after
 * each folder walk.
 */
public interface DeleteCallback {
    int getFlags();

    void onDirectory(String path);

    boolean shouldDelete(String path);

    void onFile(String path);

    void onSizeAdded(long size);

    void onAttempted(String path);

    void onDeleted(String path);
}
