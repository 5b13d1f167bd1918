package com.ralrobex.spaceplus.junk.cleanmgr;

import com.ralrobex.spaceplus.junk.engine.junk.JunkRequest.EM_JUNK_DATA_TYPE;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a scan looks for. MODE_NORMAL is the junk page's scan of every kind of junk;
 * MODE_PRE_SCAN_FIRST_INSTALL is the same scan run once in the background before the first
 * junk scan; MODE_DEEP is the deep clean's scan of app caches, leftovers and big files, where
 * nothing is checked. flags: 1 regular, 2 deep.
 */
public enum EngineStartMode {
    MODE_NORMAL(1, EM_JUNK_DATA_TYPE.SYSCACHE, EM_JUNK_DATA_TYPE.SYSFIXEDCACHE, EM_JUNK_DATA_TYPE.ROOTCACHE,
            EM_JUNK_DATA_TYPE.SDCACHE, EM_JUNK_DATA_TYPE.TEMPFOLDER, EM_JUNK_DATA_TYPE.ADV,
            EM_JUNK_DATA_TYPE.USELESSTHUMBNAIL, EM_JUNK_DATA_TYPE.APPLEFTOVER, EM_JUNK_DATA_TYPE.APKFILE,
            EM_JUNK_DATA_TYPE.BIGFILE),
    MODE_PRE_SCAN_FIRST_INSTALL(1, EM_JUNK_DATA_TYPE.SYSCACHE, EM_JUNK_DATA_TYPE.SYSFIXEDCACHE,
            EM_JUNK_DATA_TYPE.ROOTCACHE, EM_JUNK_DATA_TYPE.SDCACHE, EM_JUNK_DATA_TYPE.TEMPFOLDER,
            EM_JUNK_DATA_TYPE.ADV, EM_JUNK_DATA_TYPE.USELESSTHUMBNAIL, EM_JUNK_DATA_TYPE.APPLEFTOVER,
            EM_JUNK_DATA_TYPE.APKFILE, EM_JUNK_DATA_TYPE.BIGFILE),
    MODE_DEEP(2, EM_JUNK_DATA_TYPE.SDCACHE_ADV, EM_JUNK_DATA_TYPE.APPLEFTOVER_ADV, EM_JUNK_DATA_TYPE.BIGFILE);

    final int flags;
    private final List<EM_JUNK_DATA_TYPE> types;

    EngineStartMode(int flags, EM_JUNK_DATA_TYPE... types) {
        this.flags = flags;
        this.types = Collections.unmodifiableList(Arrays.asList(types));
    }

    List<EM_JUNK_DATA_TYPE> getTypes() {
        return types;
    }

    /** The first-install scan runs only while no scan has ever ended; the others always may. */
    public boolean isEnabled() {
        if (this == MODE_PRE_SCAN_FIRST_INSTALL) {
            return JunkSizeHelper.getLastScanTime(BaseApplication.getAppContext()) == 0;
        }
        return true;
    }
}
