// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

/** The native ad base under the name that part of the app's code uses; {@link NativeAd} is it. */
public abstract class a_2 {
}
