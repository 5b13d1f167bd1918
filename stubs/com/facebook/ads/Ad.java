// Stand-in for the Facebook Audience Network SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.facebook.ads;

/** Any loaded or loading ad. */
public interface Ad {
}
