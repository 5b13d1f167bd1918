/*
 * Receives scan progress forwarded by AntivirusScanner: the total count, progress, each scanned
 * item and errors.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

import com.ralsadex.security.virusengine.entry.ScanInfo;

public interface ScanProgressListener {
    void onTotalCount(int totalCount);

    void onProgress(int progress);

    void onItemScanned(int progress, ScanInfo info);

    void onScanError(String error);

}
