/*
 * Copies the given list and sorts the copy by the sum of code, data and cache size, so the
 * caller's list keeps its own order.
 */
package app.usage.helper;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the apps that the unused-apps reminder names.
 */
public class InstalledPackageListHelper {

    /**
     * The apps, largest (code, data and cache) first.
     */
    public static List<InstalledPackageInfo> selectPackages(List<InstalledPackageInfo> packages) {
        // A null list throws here; an empty list yields an empty result.
        List<InstalledPackageInfo> result = new ArrayList<InstalledPackageInfo>(packages);
        Collections.sort(result, new Comparator<InstalledPackageInfo>() {
            @Override
            public int compare(InstalledPackageInfo a, InstalledPackageInfo b) {
                long sizeA = a.codeSize + a.dataSize + a.cacheSize;
                long sizeB = b.codeSize + b.dataSize + b.cacheSize;
                // Compares the sums rather than subtracting them, so the int result cannot
                // overflow. Sizes 10 and 20 give 1, which puts the 20 first. Collections.sort is
                // stable, so apps of equal size keep their input order.
                return sizeA < sizeB ? 1 : (sizeA == sizeB ? 0 : -1);
            }
        });
        return result;
    }
}
