// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/** An app-install ad; a test builds one with its assets and hands it to the loader. */
public class NativeAppInstallAd extends e_2 {
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;
    private final b_2 icon;
    private final List<b_2> images;
    private final Double starRating;
    private final CharSequence store;
    private final CharSequence price;

    public NativeAppInstallAd(CharSequence headline, CharSequence body, CharSequence callToAction, b_2 icon,
                              List<b_2> images, Double starRating, CharSequence store, CharSequence price) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
        this.starRating = starRating;
        this.store = store;
        this.price = price;
    }

    @Override
    public CharSequence b() {
        return headline;
    }

    @Override
    public List<b_2> c() {
        return images;
    }

    @Override
    public CharSequence d() {
        return body;
    }

    @Override
    public b_2 e() {
        return icon;
    }

    @Override
    public CharSequence f() {
        return callToAction;
    }

    @Override
    public Double g() {
        return starRating;
    }

    @Override
    public CharSequence h() {
        return store;
    }

    @Override
    public CharSequence i() {
        return price;
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
