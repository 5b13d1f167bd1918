package com.ralrobex.spaceplus.util.digest;

/**
 * Short keys made from MD5 digests.
 */
public class Md5Util {
    /**
     * The first half of a digest written as hex (16 hex digits) as a long; 0 when the text is
     * shorter or not hex.
     */
    public static long toHalfLong(String hex) {
        if (hex == null || hex.length() < 16) {
            return 0;
        }
        try {
            return Long.parseUnsignedLong(hex.substring(0, 16), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
