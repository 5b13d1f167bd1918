package com.ralrobex.spaceplus.appmgr.sort;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;

import java.text.Collator;
import java.util.Comparator;

/**
 * The orders of the app lists; the types follow the app manager's tabs. Apps that tie are put in
 * name order.
 */
public class AppSortUtils {
    /** Largest first. */
    public static final int SORT_BY_SIZE = 0;
    /** Most recently installed or updated first. */
    public static final int SORT_BY_UPDATE_TIME = 1;
    /** Least recently used first, apps never used at the top. */
    public static final int SORT_BY_LAST_USED = 2;
    /** Alphabetical by app name. */
    public static final int SORT_BY_NAME = 3;

    /** The order of the move page: by size. */
    public static Comparator<InstalledPackageInfo> getComparator() {
        return getComparator(SORT_BY_SIZE);
    }

    public static Comparator<InstalledPackageInfo> getComparator(final int type) {
        final Comparator<InstalledPackageInfo> byName = new Comparator<InstalledPackageInfo>() {
            private final Collator collator = Collator.getInstance();

            @Override
            public int compare(InstalledPackageInfo a, InstalledPackageInfo b) {
                return collator.compare(a.appName == null ? "" : a.appName, b.appName == null ? "" : b.appName);
            }
        };
        return new Comparator<InstalledPackageInfo>() {
            @Override
            public int compare(InstalledPackageInfo a, InstalledPackageInfo b) {
                int result;
                switch (type) {
                    case SORT_BY_SIZE:
                        result = Long.compare(b.size, a.size);
                        break;
                    case SORT_BY_UPDATE_TIME:
                        result = Long.compare(b.updateTime, a.updateTime);
                        break;
                    case SORT_BY_LAST_USED:
                        result = Long.compare(a.lastUsedTime, b.lastUsedTime);
                        break;
                    default:
                        result = 0;
                        break;
                }
                return result != 0 ? result : byName.compare(a, b);
            }
        };
    }
}
