/*
 * Builds deep-clean report events and hands each to DataReporter. A "more" event is made with
 * createDeepCleanMoreEvent, filled by chained setters and sent with sendEvent. Its setters that
 * take a JunkChildItem, a JunkChildInfo or a list overwrite number and size, so the last of them
 * called decides those values. DeepCleanAllEvent and DeepCleanNewEvent have package-private
 * constructors and final fields; each of their static methods builds one event and reports it at
 * once. Every toJson goes through AnalyticsEvent.json, so a null field is written as "".
 */
package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;

import java.util.List;

/**
 * The deep-clean events. This class builds the "more" event (one item or group of the deep-clean
 * page: the action on it, its kind, name and size, or a group's count and size);
 * DeepCleanAllEvent reports a whole group, DeepCleanNewEvent the page's scan.
 */
public class DeepCleanEventBuilder extends AnalyticsEvent {

    /**
     * The values of scantype; typeOf maps the page's group ids onto them.
     */
    public static final String STYPE_APP_CACHE = "1";
    public static final String STYPE_APP_REDIUS = "2";
    public static final String STYPE_APP_UNSTALL = "3";
    public static final String STYPE_BIG_FILE = "4";

    /**
     * Each field starts as "", so a key whose setter was never called is still written, with an
     * empty value.
     */
    String action = "";
    String scantype = "";
    String name = "";
    String number = "";
    String size = "";

    public static DeepCleanMoreEvent createDeepCleanMoreEvent() {
        return new DeepCleanMoreEvent();
    }

    public DeepCleanEventBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    public DeepCleanEventBuilder setScantype(String scantype) {
        this.scantype = scantype;
        return this;
    }

    /** One item of a group (an app's junk, a residual folder). */
    public DeepCleanEventBuilder setJunkChildType(JunkChildItem item) {
        // Uses the package when the item has one and its name when packageName is null.
        name = item.packageName != null ? item.packageName : item.name;
        size = String.valueOf(item.size);
        // A single item always counts as one, replacing any count that an earlier list setter
        // wrote.
        number = "1";
        return this;
    }

    /** One entry inside an item (a cache folder of an app). */
    public DeepCleanEventBuilder setJunkSubChildType(JunkChildInfo info) {
        name = info.name;
        size = String.valueOf(info.size);
        number = "1";
        return this;
    }

    /** A group's items: their count and total size. */
    public DeepCleanEventBuilder setJunkChildList(List<JunkChildItem> items) {
        // items must not be null, and name keeps whatever was set before. For example, sizes 100
        // and 250 give number "2" and size "350"; an empty list gives "0" and "0".
        long total = 0;
        for (JunkChildItem item : items) {
            total += item.size;
        }
        number = String.valueOf(items.size());
        size = String.valueOf(total);
        return this;
    }

    /** The installed apps offered for uninstall: their count and total size. */
    public DeepCleanEventBuilder setPackageInfos(List<InstalledPackageInfo> apps) {
        // apps must not be null, and name is left unchanged. For example, three apps of 10, 20 and
        // 30 bytes give number "3" and size "60".
        long total = 0;
        for (InstalledPackageInfo app : apps) {
            total += app.size;
        }
        number = String.valueOf(apps.size());
        size = String.valueOf(total);
        return this;
    }

    public void sendEvent() {
        DataReporter.getInstance().report(this);
    }

    @Override
    public String toJson() {
        return json("space_deepclean_more", "action", action, "scantype", scantype, "name", name,
                "number", number, "size", size);
    }

    /** The "more" event, its setters returning it. */
    public static class DeepCleanMoreEvent extends DeepCleanEventBuilder {

        /**
         * Each override calls the parent setter and returns this as DeepCleanMoreEvent, so a chain
         * begun with createDeepCleanMoreEvent keeps the subtype; a setter added to the parent
         * needs a matching override here, or such a chain would end up typed as
         * DeepCleanEventBuilder.
         */
        @Override
        public DeepCleanMoreEvent setAction(String action) {
            super.setAction(action);
            return this;
        }

        @Override
        public DeepCleanMoreEvent setScantype(String scantype) {
            super.setScantype(scantype);
            return this;
        }

        @Override
        public DeepCleanMoreEvent setJunkChildType(JunkChildItem item) {
            super.setJunkChildType(item);
            return this;
        }

        @Override
        public DeepCleanMoreEvent setJunkSubChildType(JunkChildInfo info) {
            super.setJunkSubChildType(info);
            return this;
        }

        @Override
        public DeepCleanMoreEvent setJunkChildList(List<JunkChildItem> items) {
            super.setJunkChildList(items);
            return this;
        }

        @Override
        public DeepCleanMoreEvent setPackageInfos(List<InstalledPackageInfo> apps) {
            super.setPackageInfos(apps);
            return this;
        }
    }

    /** A whole group of the deep-clean page: scanned, cleaned, or apps uninstalled. */
    public static class DeepCleanAllEvent extends AnalyticsEvent {
        final String scantype;
        final String behavior;
        final String number;
        final String size;

        DeepCleanAllEvent(String scantype, String behavior, String number, String size) {
            this.scantype = scantype;
            this.behavior = behavior;
            this.number = number;
            this.size = size;
        }

        public static void reportScanStartDeepCleanAllEvent() {
            // Only behavior is set; scantype, number and size are written as "".
            DataReporter.getInstance().report(new DeepCleanAllEvent("", "scan_start", "", ""));
        }

        /** A group's scan ended: its time (number) and size; the uninstall group counts the apps. */
        public static void reportScanEndDeepCleanAllEvent(JunkGroupTitle group, String number, long size,
                                                         List<InstalledPackageInfo> apps) {
            // For the uninstall group with a non-null app list, the count is the number of apps;
            // otherwise it is the number of the group's children, so getChildren must not return
            // null. For example, group 6 with 3 apps gives scantype "3" and number "3".
            String type = typeOf(group.groupId);
            String count = STYPE_APP_UNSTALL.equals(type) && apps != null
                    ? String.valueOf(apps.size()) : String.valueOf(group.getChildren().size());
            // The number parameter goes into behavior after "scan_end:" (for example
            // "scan_end:1200"), while the count goes into the event's number field.
            DataReporter.getInstance().report(new DeepCleanAllEvent(type, "scan_end:" + number, count,
                    String.valueOf(size)));
        }

        public static void reportDeepCleanAllEvent(String scantype, String behavior) {
            DataReporter.getInstance().report(new DeepCleanAllEvent(scantype, behavior, "", ""));
        }

        /** An app was uninstalled from the deep-clean page. */
        public static void reportDeepCleanAllEventUninstallAppOk(InstalledPackageInfo app) {
            // app must not be null; the event counts one app and carries that app's size.
            DataReporter.getInstance().report(new DeepCleanAllEvent(STYPE_APP_UNSTALL, "uninstall_ok", "1",
                    String.valueOf(app.size)));
        }

        /** The group ids of the deep-clean page: 0 cache, 1 residual, 6 uninstall, 7 large files. */
        static String typeOf(int groupId) {
            // For example, groupId 7 gives "4", and an unlisted id such as 2 gives "" as the
            // scantype.
            switch (groupId) {
                case 0:
                    return STYPE_APP_CACHE;
                case 1:
                    return STYPE_APP_REDIUS;
                case 6:
                    return STYPE_APP_UNSTALL;
                case 7:
                    return STYPE_BIG_FILE;
                default:
                    return "";
            }
        }

        @Override
        public String toJson() {
            return json("space_deepclean_all", "scantype", scantype, "behavior", behavior, "number", number,
                    "size", size);
        }
    }

    /** The deep-clean page's scan: started, running and ended, with its entry and time. */
    public static class DeepCleanNewEvent extends AnalyticsEvent {
        final String entry;
        final String action;
        final String spent;
        final String pending;
        final String size;

        DeepCleanNewEvent(String entry, String action, String spent, String pending, String size) {
            this.entry = entry;
            this.action = action;
            this.spent = spent;
            this.pending = pending;
            this.size = size;
        }

        public static void reportScanDeepCleanNewEventLog(String entry, String action) {
            // Only entry and action are filled; spent, pending and size are written as "".
            DataReporter.getInstance().report(new DeepCleanNewEvent(entry, action, "", "", ""));
        }

        public static void reportScanningDeepCleanNewEventLog(String entry, String action, long spent) {
            DataReporter.getInstance().report(new DeepCleanNewEvent(entry, action, String.valueOf(spent), "", ""));
        }

        public static void reportScanEndDeepCleanNewEventLog(String entry, long spent, boolean appInfoPending, long size) {
            // action is always "end"; pending is "1" while the app info is still loading and "2"
            // otherwise.
            DataReporter.getInstance().report(new DeepCleanNewEvent(entry, "end", String.valueOf(spent),
                    appInfoPending ? "1" : "2", String.valueOf(size)));
        }

        @Override
        public String toJson() {
            return json("space_deepclean_new", "entry", entry, "action", action, "spent", spent,
                    "pending", pending, "size", size);
        }
    }
}
