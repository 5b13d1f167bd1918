// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/** A content ad; a test builds one with its assets and hands it to the loader. */
public class NativeContentAd extends g_2 {
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;
    private final b_2 logo;
    private final List<b_2> images;
    private final CharSequence advertiser;

    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction, b_2 logo,
                           List<b_2> images, CharSequence advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.logo = logo;
        this.images = images;
        this.advertiser = advertiser;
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
        return logo;
    }

    @Override
    public CharSequence f() {
        return callToAction;
    }

    @Override
    public CharSequence g() {
        return advertiser;
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
