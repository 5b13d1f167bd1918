package com.ralrobex.spaceplus.util.digest;

/**
 * Shortened digests.
 */
public class Md5Util {

    /**
     * The first half of a hex digest (16 hex characters, 8 bytes) as a number; 0 for a null or
     * short digest.
     */
    public static long toHalfLong(String hex) {
        if (hex == null || hex.length() < 16) {
            return 0L;
        }
        return Long.parseUnsignedLong(hex.substring(0, 16), 16);
    }
}
