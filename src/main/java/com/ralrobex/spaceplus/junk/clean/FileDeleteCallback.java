package com.ralrobex.spaceplus.junk.clean;

import com.ralrobex.spaceplus.junk.engine.DeleteCallback;

/**
 * A delete callback with one hook per removed file (onFileDeleted) and folder (onFolderDeleted),
 * and onFinish for the caller to call once it is done. The hooks do nothing here.
 */
public class FileDeleteCallback implements DeleteCallback {

    @Override
    public int getFlags() {
        return 2;
    }

    @Override
    public void onDirectory(String path) {
    }

    @Override
    public boolean shouldDelete(String path) {
        return true;
    }

    @Override
    public void onFile(String path) {
        onFileDeleted(path);
    }

    @Override
    public void onSizeAdded(long size) {
    }

    @Override
    public void onAttempted(String path) {
    }

    @Override
    public void onDeleted(String path) {
        onFolderDeleted(path);
    }

    public void onFileDeleted(String dir) {
    }

    public void onFolderDeleted(String dir) {
    }

    public void onFinish() {
    }
}
