// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import android.net.Uri;

import com.google.android.gms.ads.AdListener;

/** A loaded native ad. Clicks on its registered views reach the loader's listener. */
public abstract class NativeAd {
    private AdListener listener;

    /** Stand-in plumbing: the loader hands over the listener that hears this ad's clicks. */
    public final void attachListener(AdListener listener) {
        this.listener = listener;
    }

    /** A click on one of the ad's views: the ad opens and the user leaves the application. */
    final void click() {
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdLeftApplication();
        }
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract Uri getUri();
    }
}
