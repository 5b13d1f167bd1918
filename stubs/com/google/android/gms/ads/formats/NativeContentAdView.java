// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Layout root of a native content ad. */
public class NativeContentAdView extends NativeAdView {
    private View logoView;

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public View getLogoView() {
        return logoView;
    }

    @Override
    View[] assetViews() {
        View[] base = super.assetViews();
        View[] all = new View[base.length + 1];
        System.arraycopy(base, 0, all, 0, base.length);
        all[base.length] = logoView;
        return all;
    }
}
