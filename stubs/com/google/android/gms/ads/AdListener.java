// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads;

/** Ad events; every method is empty so that listeners override only what they need. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
