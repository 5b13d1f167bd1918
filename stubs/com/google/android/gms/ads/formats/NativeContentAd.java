// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/** A content ad; a test builds one with its assets and hands it to the loader. */
public class NativeContentAd extends NativeAd {
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;
    private final NativeAd.Image logo;
    private final List<NativeAd.Image> images;
    private final CharSequence advertiser;

    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction, NativeAd.Image logo,
                           List<NativeAd.Image> images, CharSequence advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.logo = logo;
        this.images = images;
        this.advertiser = advertiser;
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

    public NativeAd.Image getLogo() {
        return logo;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public CharSequence getAdvertiser() {
        return advertiser;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
