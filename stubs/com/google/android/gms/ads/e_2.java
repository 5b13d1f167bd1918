// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads;

/** The request builder under the name that part of the app's code uses. */
public class e_2 extends AdRequest.Builder {
}
