package com.ralrobex.spaceplus.base.utils.DataReport;

import java.io.Serializable;

/**
 * Where a page was entered from, for the page reports: the entry page id, the function that led
 * there, the class to go back to, and the page that was shown just before leaving.
 */
public class Entrys implements Serializable {
    public String pageEntry = "";
    public String funEntry = "";
    public String backKey = "";
    public String preEntry = "";

    public Entrys() {
    }

    public Entrys(String pageEntry, String funEntry, String backKey) {
        this.pageEntry = pageEntry == null ? "" : pageEntry;
        this.funEntry = funEntry == null ? "" : funEntry;
        this.backKey = backKey == null ? "" : backKey;
    }
}
