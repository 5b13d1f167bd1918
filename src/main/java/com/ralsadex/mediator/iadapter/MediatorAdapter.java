package com.ralsadex.mediator.iadapter;

/**
 * An adapter that serves both banners and interstitials for one platform.
 */
public interface MediatorAdapter extends BannerAdapter, InterstitialAdapter {
}
