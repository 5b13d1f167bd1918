package com.ralsadex.security.virusengine.callback;

import com.ralsadex.security.virusengine.entry.ScanInfo;

import java.util.List;

/**
 * Progress and result of one scan, called on the engine's worker thread: the total first, then
 * each item with the progress in percent, then either the full list (clean items included) or the
 * failure.
 */
public interface ScanCallback {
    void onScanTotal(int total);

    void onScanItem(int index, ScanInfo info);

    void onScanProgress(int progress);

    void onScanFinished(List<ScanInfo> list);

    void onScanFailed(String errorString);
}
