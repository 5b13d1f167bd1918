// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import android.net.Uri;

/** An image asset, under the name that part of the app's code uses. */
public class b_2 extends NativeAd.Image {
    private final Uri uri;

    public b_2(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
