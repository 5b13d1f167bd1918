package com.ralrobex.spaceplus.util;

/**
 * SizeFormatter's byte text under this name.
 */
public class ByteFormatter {

    public static String formatBytes(long bytes) {
        return SizeFormatter.format(bytes);
    }
}
