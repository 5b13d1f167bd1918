/*
 * Groups ad size names as string constants, each equal to its own identifier, for code that passes
 * sizes as strings.
 */
package com.ralsadex.mediator;

public @interface HawkAdSize {
    String BANNER = "BANNER";
    String FULL_BANNER = "FULL_BANNER";
    String LARGE_BANNER = "LARGE_BANNER";
    String MEDIUM_RECTANGLE = "MEDIUM_RECTANGLE";
    String SEARCH = "SEARCH";
    String WIDE_SKYSCRAPER = "WIDE_SKYSCRAPER";
    String SMART_BANNER = "SMART_BANNER";
    String FLUID = "FLUID";
    String LEADERBOARD = "LEADERBOARD";
}
