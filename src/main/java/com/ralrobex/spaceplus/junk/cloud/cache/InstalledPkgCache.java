package com.ralrobex.spaceplus.junk.cloud.cache;

import android.content.pm.PackageInfo;

import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralrobex.spaceplus.util.digest.Md5Util;
import com.ralrobex.spaceplus.util.digest.MessageDigestUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import space.data.util.codec.BytesCodec;

/**
 * The installed packages by key (the first half of the MD5 of the package name), as the leftover
 * data names the packages that keep a folder in use.
 */
public class InstalledPkgCache {
    private static final InstalledPkgCache instance = new InstalledPkgCache();

    private Set<Long> keys;

    public static InstalledPkgCache getInstance() {
        return instance;
    }

    /** The key of a package name. */
    public static long keyOf(String packageName) {
        return Md5Util.toHalfLong(BytesCodec.encode(MessageDigestUtil.md5(packageName)));
    }

    /** Loads the installed packages if they are not loaded; false when the system could not be asked. */
    public synchronized boolean isInitialized() {
        if (keys == null) {
            List<PackageInfo> infos = InstalledPackageProvider.getInstance().getInstalledPackages();
            if (infos == null) {
                return false;
            }
            Set<Long> set = new HashSet<>();
            for (PackageInfo info : infos) {
                set.add(keyOf(info.packageName));
            }
            keys = set;
        }
        return true;
    }

    public synchronized boolean isInstalled(long key) {
        return isInitialized() && keys.contains(key);
    }

    /** Drops the loaded list; the next look-up reads the installed packages again. */
    public synchronized void release() {
        keys = null;
    }
}
