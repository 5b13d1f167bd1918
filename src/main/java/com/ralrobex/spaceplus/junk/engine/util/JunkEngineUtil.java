package com.ralrobex.spaceplus.junk.engine.util;

/**
 * skipCacheInfo: the cache partition's space is the storage's own (same volume), so it is left
 * out of space sums that already count the storage.
 */
public class JunkEngineUtil {
    public static boolean skipCacheInfo = SdcardUtils.sdcardDataSame;
}
