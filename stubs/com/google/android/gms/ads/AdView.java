// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Queue;

/**
 * Banner view. A load shows the next creative a test handed over ({@link #handAd}); with none it
 * reports no fill. A click on the creative opens the ad and leaves the application.
 */
public class AdView extends FrameLayout {
    private static final Queue<View> HANDED = StandInFill.newQueue();

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean paused;
    private boolean destroyed;

    /** Test hook: the next banner load anywhere in the process shows this creative. */
    public static void handAd(View creative) {
        StandInFill.hand(HANDED, creative);
    }

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final View creative = StandInFill.take(HANDED);
        StandInFill.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                if (creative == null) {
                    if (adListener != null) adListener.onAdFailedToLoad(StandInFill.NO_FILL);
                    return;
                }
                removeAllViews();
                addView(creative);
                creative.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null && !paused) {
                            adListener.onAdOpened();
                            adListener.onAdLeftApplication();
                        }
                    }
                });
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    /** Resumes the banner. */
    public void resume() {
        paused = false;
    }

    /** Pauses the banner. */
    public void pause() {
        paused = true;
    }

    /** Destroys the banner. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
