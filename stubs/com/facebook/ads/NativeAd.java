// Stand-in for the Facebook Audience Network SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayDeque;
import java.util.EnumSet;
import java.util.Queue;

/**
 * A native ad. A load (answered later on the main thread) takes the next assets a test handed over
 * ({@link #handAd}); with none it reports no fill. Registering a view logs the impression and makes
 * a click on it the ad's click.
 */
public class NativeAd implements Ad {
    private static final Queue<String[]> HANDED = new ArrayDeque<>();

    private final Context context;
    private final String placementId;
    private AdListener adListener;
    private ImpressionListener impressionListener;
    private boolean loaded;
    private String title;
    private String body;
    private String callToAction;
    private View registered;

    /** Test hook: the next native load anywhere in the process gets an ad with these texts. */
    public static void handAd(String title, String body, String callToAction) {
        synchronized (HANDED) {
            HANDED.add(new String[]{title, body, callToAction});
        }
    }

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    /** Sets the ad listener. */
    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Sets the impression listener. */
    public void setImpressionListener(ImpressionListener listener) {
        impressionListener = listener;
    }

    /** Loads the ad. */
    public void loadAd(EnumSet<MediaCacheFlag> cacheFlags) {
        final String[] assets;
        synchronized (HANDED) {
            assets = HANDED.poll();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (assets == null) {
                    if (adListener != null) adListener.onError(NativeAd.this, new AdError(AdError.NO_FILL, "No fill"));
                    return;
                }
                title = assets[0];
                body = assets[1];
                callToAction = assets[2];
                loaded = true;
                if (adListener != null) adListener.onAdLoaded(NativeAd.this);
            }
        });
    }

    /** Registers the view that shows the ad. */
    public void registerViewForInteraction(View view) {
        unregisterView();
        registered = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) adListener.onAdClicked(NativeAd.this);
            }
        });
        if (impressionListener != null) impressionListener.onLoggingImpression(this);
    }

    /** Unregisters the view. */
    public void unregisterView() {
        if (registered != null) {
            registered.setOnClickListener(null);
            registered = null;
        }
    }

    /** Whether the ad has loaded. */
    public boolean isAdLoaded() {
        return loaded;
    }

    /** Title. */
    public String getAdTitle() {
        return title;
    }

    /** Subtitle. */
    public String getAdSubtitle() {
        return null;
    }

    /** Body. */
    public String getAdBody() {
        return body;
    }

    /** Call to action. */
    public String getAdCallToAction() {
        return callToAction;
    }

    /** Social context. */
    public String getAdSocialContext() {
        return null;
    }

    /** Icon. */
    public Image getAdIcon() {
        return null;
    }

    /** Cover image. */
    public Image getAdCoverImage() {
        return null;
    }

    /** Star rating. */
    public Rating getAdStarRating() {
        return null;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        /** URL. */
        public String getUrl() {
            return url;
        }
    }

    public static class Rating {
        private final double value;

        Rating(double value) {
            this.value = value;
        }

        /** Value. */
        public double getValue() {
            return value;
        }
    }

    public enum MediaCacheFlag {
        NONE, ICON, IMAGE;

        public static final EnumSet<MediaCacheFlag> ALL = EnumSet.allOf(MediaCacheFlag.class);
    }
}
