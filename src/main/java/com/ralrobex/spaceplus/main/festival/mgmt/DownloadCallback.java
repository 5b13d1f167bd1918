package com.ralrobex.spaceplus.main.festival.mgmt;

import java.io.File;

/**
 * The end of a download, on the main thread: the file it was saved to, or a failure.
 */
public interface DownloadCallback {
    void onSuccess(File file);

    void onFailure();
}
