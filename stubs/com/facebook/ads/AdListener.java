// Stand-in for the Facebook Audience Network SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.facebook.ads;

public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);
}
