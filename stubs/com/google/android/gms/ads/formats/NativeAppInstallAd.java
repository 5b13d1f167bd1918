// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/** An app-install ad; a test builds one with its assets and hands it to the loader. */
public class NativeAppInstallAd extends NativeAd {
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;
    private final NativeAd.Image icon;
    private final List<NativeAd.Image> images;
    private final Double starRating;
    private final CharSequence store;
    private final CharSequence price;

    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction, NativeAd.Image icon,
                              List<NativeAd.Image> images, Double starRating, CharSequence store, CharSequence price) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
        this.starRating = starRating;
        this.store = store;
        this.price = price;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public List<NativeAd.Image> getImages() {
        return images;
    }

    public CharSequence getBody() {
        return body;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public Double getStarRating() {
        return starRating;
    }

    public CharSequence getStore() {
        return store;
    }

    public CharSequence getPrice() {
        return price;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
