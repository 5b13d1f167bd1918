package com.ralrobex.spaceplus.junk.scan;

import java.io.File;
import java.util.List;

/**
 * Hears a big file scan on the main thread: each big file found, then the whole list.
 */
public interface BigFileScanCallback {
    void onFileFound(File file);

    void onScanFinished(List<File> list);
}
