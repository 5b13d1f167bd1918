// Stand-in for the Facebook Audience Network SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.facebook.ads;

public interface ImpressionListener {
    void onLoggingImpression(Ad ad);
}
