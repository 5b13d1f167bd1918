// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Queue;

/**
 * Full-screen ad. A load takes the next creative a test handed over ({@link #handAd}); with none it
 * reports no fill. Showing puts the creative in a dialog; dismissing it closes the ad.
 */
public class InterstitialAd {
    private static final Queue<View> HANDED = StandInFill.newQueue();

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private View creative;
    private boolean shown;

    /** Test hook: the next interstitial load anywhere in the process gets this creative. */
    public static void handAd(View creative) {
        StandInFill.hand(HANDED, creative);
    }

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null) {
            throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
        }
        final View handed = StandInFill.take(HANDED);
        StandInFill.post(new Runnable() {
            @Override
            public void run() {
                if (handed == null) {
                    if (adListener != null) adListener.onAdFailedToLoad(StandInFill.NO_FILL);
                    return;
                }
                creative = handed;
                shown = false;
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    /** Whether a loaded ad is waiting to be shown. */
    public boolean isLoaded() {
        return creative != null && !shown;
    }

    /** Shows the loaded ad; does nothing when none is waiting. */
    public void show() {
        if (!isLoaded()) {
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        dialog.setContentView(creative);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (adListener != null) adListener.onAdClosed();
            }
        });
        dialog.show();
        if (adListener != null) adListener.onAdOpened();
    }
}
