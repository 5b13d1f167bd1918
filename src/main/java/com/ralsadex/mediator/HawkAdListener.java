package com.ralsadex.mediator;

/**
 * The app-side listener of a banner, kept by BannerAdView.
 */
public interface HawkAdListener {
}
