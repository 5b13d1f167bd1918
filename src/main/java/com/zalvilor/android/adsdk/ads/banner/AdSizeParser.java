/*
 * Maps a size name string to the matching HkMediatorAdSize constant and throws
 * IllegalArgumentException for any name it cannot map.
 */
package com.zalvilor.android.adsdk.ads.banner;

import com.ralsadex.mediator.HkMediatorAdSize;

/**
 * 把字符串转化为 AdSize常量
 */
public class AdSizeParser {

    public static HkMediatorAdSize parseAdSize(String adSize) {
        // Starts null so that every unmatched branch falls through to the single throw below:
        // FLUID, SEARCH, an unknown name or a null input. Calling equals on the literal keeps a
        // null input from throwing NullPointerException.
        HkMediatorAdSize hawkAdSize = null;
        if ("BANNER".equals(adSize)) {
            hawkAdSize = HkMediatorAdSize.BANNER;
        } else if ("FLUID".equals(adSize)) {
            // not supported, rejected below
        } else if ("FULL_BANNER".equals(adSize)) {
            hawkAdSize = HkMediatorAdSize.FULL_BANNER;
        } else if ("LEADERBOARD".equals(adSize)) {
            hawkAdSize = HkMediatorAdSize.LEADERBOARD;
        } else if ("MEDIUM_RECTANGLE".equals(adSize)) {
            hawkAdSize = HkMediatorAdSize.MEDIUM_RECTANGLE;
        } else if ("LARGE_BANNER".equals(adSize)) {
            hawkAdSize = HkMediatorAdSize.LARGE_BANNER;
        } else if ("SEARCH".equals(adSize)) {
            // not supported, rejected below

        } else if ("SMART_BANNER".equals(adSize)) {
            hawkAdSize = HkMediatorAdSize.SMART_BANNER;
        } else if ("WIDE_SKYSCRAPER".equals(adSize)) {
            hawkAdSize = HkMediatorAdSize.WIDE_SKYSCRAPER;
        }
        // Example: "SEARCH" matches a branch but leaves hawkAdSize null, so it throws here instead
        // of returning.
        if (hawkAdSize == null) {
            throw new IllegalArgumentException("adSize is wrong,it must be HawkAdSize");
        }
        return hawkAdSize;
    }
}
