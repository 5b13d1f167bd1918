// Stand-in for the Facebook Audience Network SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The "AdChoices" badge shown on an ad; a plain view here. */
public class AdChoicesView extends View {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setContentDescription("AdChoices");
    }
}
