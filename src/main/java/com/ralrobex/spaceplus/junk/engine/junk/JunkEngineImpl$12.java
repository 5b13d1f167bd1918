package com.ralrobex.spaceplus.junk.engine.junk;

import android.content.pm.PackageInfo;

import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.junk.engine.task.ApkScanTask;
import com.ralrobex.spaceplus.junk.engine.task.BigFileScanTask;
import com.ralrobex.spaceplus.junk.engine.task.RootCacheScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ScreenshotScanTask;
import com.ralrobex.spaceplus.junk.engine.task.SysCacheScanTask;
import com.ralrobex.spaceplus.junk.engine.task.SysFixedScanTask;
import com.ralrobex.spaceplus.junk.engine.task.ThumbnailScanTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the seven file scans that report through the engine's handler (system cache, system
 * fixed cache, root cache, big files, thumbnails, screenshots, APK files), each requested one on
 * the engine's workers with its callback $12$1 to $12$7.
 */
class JunkEngineImpl$12 implements Runnable {

    /* synthetic fields */
    final JunkEngineImpl engine;

    JunkEngineImpl$12(JunkEngineImpl engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        JunkDataManager data = engine.mDataManager;
        if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.SYSCACHE)) {
            List<PackageInfo> packages = InstalledPackageProvider.getInstance().getInstalledPackages();
            if (packages == null) {
                packages = new ArrayList<>();
            }
            engine.mSysCacheMax = packages.size();
            engine.submit(new SysCacheScanTask(engine.getContext(), engine.mHandler, new JunkEngineImpl$12$1(this), packages));
        }
        if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.SYSFIXEDCACHE)) {
            engine.submit(new SysFixedScanTask(engine.getContext(), engine.mHandler, new JunkEngineImpl$12$2(this)));
        }
        if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.ROOTCACHE)) {
            engine.submit(new RootCacheScanTask(engine.getContext(), engine.mHandler, new JunkEngineImpl$12$3(this)));
        }
        if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.BIGFILE)) {
            engine.submit(new BigFileScanTask(engine.getContext(), engine.mHandler, new JunkEngineImpl$12$4(this)));
        }
        if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.USELESSTHUMBNAIL)) {
            engine.submit(new ThumbnailScanTask(engine.getContext(), engine.mHandler, new JunkEngineImpl$12$5(this)));
        }
        if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.SCRSHOTSCOMPRESS)) {
            engine.submit(new ScreenshotScanTask(engine.getContext(), engine.mHandler, new JunkEngineImpl$12$6(this)));
        }
        if (data.isRequested(JunkRequest.EM_JUNK_DATA_TYPE.APKFILE)) {
            engine.submit(new ApkScanTask(engine.getContext(), engine.mHandler, new JunkEngineImpl$12$7(this)));
        }
    }
}
