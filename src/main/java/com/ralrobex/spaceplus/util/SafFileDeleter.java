package com.ralrobex.spaceplus.util;

import android.content.ContentResolver;
import android.provider.MediaStore;

import java.io.File;

/**
 * Deletes a file through the media provider, for files that the app may not delete directly.
 */
class SafFileDeleter {

    private final ContentResolver resolver;
    private final File file;

    SafFileDeleter(ContentResolver resolver, File file) {
        this.resolver = resolver;
        this.file = file;
    }

    /**
     * True when the file is gone afterwards.
     */
    boolean delete() {
        resolver.delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        return !file.exists();
    }
}
