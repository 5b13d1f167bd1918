// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import java.util.List;

/** The content ad's assets, under the name that part of the app's code uses. */
public abstract class g_2 extends NativeAd {
    /** Headline. */
    public abstract CharSequence b();

    /** Images. */
    public abstract List<b_2> c();

    /** Body. */
    public abstract CharSequence d();

    /** Logo. */
    public abstract b_2 e();

    /** Call to action. */
    public abstract CharSequence f();

    /** Advertiser. */
    public abstract CharSequence g();
}
