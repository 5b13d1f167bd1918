package com.ralrobex.spaceplus.base.utils.DataReport;

import java.util.HashMap;
import java.util.Map;

/**
 * Entries recorded for a screen class before it is opened, for screens started by an intent that
 * carries no entry extras. The screen looks them up by its class name.
 */
public class DataReportHelper {

    private static final Map<String, Entrys> entries = new HashMap<>();

    public static void reportEntry(String className, String pageEntry, String funEntry, String backKey) {
        if (className == null) {
            return;
        }
        synchronized (entries) {
            entries.put(className, new Entrys(pageEntry, funEntry, backKey));
        }
    }

    public static void report(String className, String pageEntry, String funEntry, String backKey) {
        reportEntry(className, pageEntry, funEntry, backKey);
    }

    /**
     * An entry with no function entry.
     */
    public static void reportDefaultEntry(String className, String pageEntry, String backKey) {
        reportEntry(className, pageEntry, "", backKey);
    }

    /**
     * Null when nothing was recorded for the class.
     */
    public static Entrys getEntrys(String className) {
        if (className == null) {
            return null;
        }
        synchronized (entries) {
            return entries.get(className);
        }
    }
}
