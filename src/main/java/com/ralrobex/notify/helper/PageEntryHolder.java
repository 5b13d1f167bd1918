package com.ralrobex.notify.helper;

/**
 * Page that opened the notification-access tip window, for later reports.
 */
public class PageEntryHolder {
    public static String entry;
}
