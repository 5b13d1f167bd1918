package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

import java.io.File;
import java.util.List;

/**
 * The large-files page: what was done (action), and after a scan the files found (their names),
 * how long it took, how many and their total size in bytes.
 */
public class BigFileEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_bigfile";

    /** The large-files page id. */
    public static final String PAGE_ID = "9001";

    private String action = "";
    private String content = "";
    private String scantime = "";
    private String scannumber = "";
    private String scansize = "";

    public BigFileEvent setAction(String action) {
        this.action = action;
        return this;
    }

    /** The names of the files found, comma-separated. */
    public BigFileEvent setContent(List<File> files) {
        StringBuilder names = new StringBuilder();
        if (files != null) {
            for (File file : files) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(file.getName());
            }
        }
        this.content = names.toString();
        return this;
    }

    public BigFileEvent setScantime(String scantime) {
        this.scantime = scantime;
        return this;
    }

    public BigFileEvent setScannumber(String scannumber) {
        this.scannumber = scannumber;
        return this;
    }

    /** The total size of the files found, in bytes. */
    public BigFileEvent setScansize(List<File> files) {
        long total = 0;
        if (files != null) {
            for (File file : files) {
                total += file.length();
            }
        }
        this.scansize = String.valueOf(total);
        return this;
    }

    public void report() {
        DataReporter.getInstance().report(this);
    }

    /** The large-files page was shown. */
    public static void reportPV() {
        reportPage(PAGE_ID, "");
    }

    /** An action on a page of the large files (a page event shown "1" or clicked "2"). */
    public static void reportPage(String pageId, String action) {
        DataReporter.getInstance().report(new PageEvent("", pageId, action, action.isEmpty() ? "1" : "2"));
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "action", action, "content", content, "scantime", scantime,
                "scannumber", scannumber, "scansize", scansize);
    }
}
