// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.Queue;

/**
 * Native ad loader. A load delivers the next ad a test handed over ({@link #handAd}) to the
 * listener of its format; with none, or with no listener for its format, it reports no fill.
 */
public class AdLoader {
    private static final Queue<NativeAd> HANDED = StandInFill.newQueue();

    private final Builder builder;

    /** Test hook: the next native load anywhere in the process gets this ad. */
    public static void handAd(NativeAd ad) {
        StandInFill.hand(HANDED, ad);
    }

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final NativeAd ad = StandInFill.take(HANDED);
        StandInFill.post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = builder.adListener;
                if (ad instanceof NativeAppInstallAd && builder.installListener != null) {
                    ad.attachListener(listener);
                    builder.installListener.onAppInstallAdLoaded((NativeAppInstallAd) ad);
                } else if (ad instanceof NativeContentAd && builder.contentListener != null) {
                    ad.attachListener(listener);
                    builder.contentListener.onContentAdLoaded((NativeContentAd) ad);
                } else if (listener != null) {
                    listener.onAdFailedToLoad(StandInFill.NO_FILL);
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener installListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;
        private NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.installListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        /** Builds the loader. */
        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
