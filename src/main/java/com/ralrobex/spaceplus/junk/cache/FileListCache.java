package com.ralrobex.spaceplus.junk.cache;

/**
 * The file list cache under the name the dialogs use; see junk.scan.FileListCache.
 */
public class FileListCache extends com.ralrobex.spaceplus.junk.scan.FileListCache {
}
