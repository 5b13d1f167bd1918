package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.base.scan.ScanRequestCallback;

/**
 * Asks the engine to scan one type of junk and to report it to a callback.
 */
public class JunkRequest {

    /**
     * The kinds of junk. The _ADV kinds are the same junk looked up for the deep clean pages,
     * where every item is listed unchecked.
     */
    public enum EM_JUNK_DATA_TYPE {
        /** Apps' own (internal) cache folders. */
        SYSCACHE,
        /** System cache that only root can reach. */
        SYSFIXEDCACHE,
        /** Root-only caches of removed apps (dalvik-cache). */
        ROOTCACHE,
        /** Apps' cache folders on the shared storage. */
        SDCACHE,
        SDCACHE_ADV,
        /** Temp folders and files. */
        TEMPFOLDER,
        TEMPFOLDER_ADV,
        /** Ad folders. */
        ADV,
        /** Leftover folders of removed apps. */
        APPLEFTOVER,
        APPLEFTOVER_ADV,
        /** Thumbnail stores. */
        USELESSTHUMBNAIL,
        /** Screenshots that can be compressed. */
        SCRSHOTSCOMPRESS,
        /** APK files. */
        APKFILE,
        /** Big files. */
        BIGFILE
    }

    private final EM_JUNK_DATA_TYPE type;
    private final ScanRequestCallback callback;

    public JunkRequest(EM_JUNK_DATA_TYPE type, ScanRequestCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    public EM_JUNK_DATA_TYPE getType() {
        return type;
    }

    public ScanRequestCallback getCallback() {
        return callback;
    }
}
