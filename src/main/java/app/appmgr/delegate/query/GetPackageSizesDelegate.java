/*
 * Fills cache, data and code sizes into a list of InstalledPackageInfo and returns it under key
 * result, blocking the calling thread until done. A SystemPkgSizeResolver reports stats in batches
 * through onStats, and applyPackageStats merges each batch into the working list. The resolver
 * signals the end with onComplete, which puts the list on a queue. execute waits on that queue, so
 * only onComplete releases it before the timeout.
 */
package app.appmgr.delegate.query;

import android.content.pm.PackageStats;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.appmgr.appmanager.PackageSizeCallback;
import com.ralrobex.spaceplus.appmgr.appmanager.SystemPkgSizeResolver;
import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 查询本地安装应用apk大小
 */

public class GetPackageSizesDelegate implements BundleDelegate {
    @Override
    public Bundle execute(Bundle parameter, Object... args) throws DelegateException {
        Bundle result = null;
        if (parameter != null && parameter.containsKey("installPackages")) {
            ArrayList<InstalledPackageInfo> params = parameter.getParcelableArrayList("installPackages");
            // This working copy is the list the callback writes into, and onComplete hands this
            // same list to the waiting thread.
            final List<InstalledPackageInfo> packages = new ArrayList<InstalledPackageInfo>(params);
            // The queue is the hand-off between the resolver's callbacks and this method,
            // whichever thread those callbacks run on.
            final LinkedBlockingQueue<List<InstalledPackageInfo>> queue =
                    new LinkedBlockingQueue<List<InstalledPackageInfo>>();
            SystemPkgSizeResolver resolver = new SystemPkgSizeResolver(
                    SpaceApplication.getAppContext(),
                    new PackageSizeCallback() {
                        @Override
                        public void onStats(List<PackageStats> pkgStats) {
                            if (pkgStats != null) {
                                for (int i = 0; i < pkgStats.size(); i++) {
                                    applyPackageStats(pkgStats.get(i), packages);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            queue.add(packages);
                        }
                    });
            if (resolver != null) {
                resolver.resolve(packages);
                resolver.start();
            }
            List<InstalledPackageInfo> list = null;
            try {
                // 最多等待5秒；超时返回null，下面的构造会抛异常并返回null
                list = queue.poll(5, TimeUnit.SECONDS);
                // The copy into an ArrayList is needed for putParcelableArrayList.
                ArrayList<InstalledPackageInfo> listInfo = new ArrayList<InstalledPackageInfo>(list);
                result = new Bundle();
                result.putParcelableArrayList("result", listInfo);
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
                result = null;
            }
        }
        return result;
    }

    /**
     * Copies the stats onto the first entry with the same package name and derives the total. For
     * example, cache 1000, data 2000 and code 3000 give a totalSize of 6000 plus its formatted
     * text. Stats for a package not in the list are dropped.
     */
    static void applyPackageStats(PackageStats pkgStats, List<InstalledPackageInfo> packages) {
        for (int i = 0; i < packages.size(); i++) {
            InstalledPackageInfo pkg = packages.get(i);
            if (pkg.packageName.equals(pkgStats.packageName)) {
                pkg.cacheSize = pkgStats.cacheSize;
                pkg.dataSize = pkgStats.dataSize;
                pkg.codeSize = pkgStats.codeSize;
                pkg.totalSize = pkg.cacheSize + pkg.dataSize + pkg.codeSize;
                pkg.totalSizeText = SizeFormatter.format(pkg.totalSize);
                break;
            }
        }
    }

}
