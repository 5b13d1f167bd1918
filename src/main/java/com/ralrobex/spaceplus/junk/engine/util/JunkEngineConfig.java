package com.ralrobex.spaceplus.junk.engine.util;

/**
 * skipInternalSd: the internal storage is the system volume itself, so it is not shown as a
 * volume of its own.
 */
public class JunkEngineConfig {
    public static boolean skipInternalSd = SdcardUtils.sdcardDataSame;
}
