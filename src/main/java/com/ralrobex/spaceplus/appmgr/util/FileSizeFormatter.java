package com.ralrobex.spaceplus.appmgr.util;

import com.ralrobex.spaceplus.util.SizeFormatter;

/** File sizes for display: the app's one size formatter under this module's name. */
public class FileSizeFormatter {
    public static String formatSize(long bytes) {
        return SizeFormatter.formatSize(bytes);
    }
}
