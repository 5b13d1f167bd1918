/*
 * Adapts Google Mobile Ads AdListener callbacks to the mediator's HawkAdapterListener, passing
 * along the adapter that owns the ad so the mediator knows which network reported. Each callback
 * does nothing when the listener is null, and leaving the application is reported to the mediator
 * as a click.
 */
package com.ralsadex.mediator.implAdapter.admob;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.ralsadex.mediator.iadapter.AdAdapter;
import com.ralsadex.mediator.iadapter.HawkAdapterListener;

public class AdmobEventForwarder<T extends AdAdapter> extends AdListener {

    private HawkAdapterListener mHkAdListener;
    private T mAdapter;

    /**
     * AdmobAdapter passes itself as the adapter, so every forwarded event names it.
     */
    public AdmobEventForwarder(HawkAdapterListener<T> listener, T adapter) {
        this.mHkAdListener = listener;
        this.mAdapter = adapter;
    }

    @Override
    public void onAdClosed() {
        if (mHkAdListener != null) {
            mHkAdListener.onAdClosed(mAdapter);
        }
    }

    @Override
    public void onAdFailedToLoad(int errCode) {
        // Codes 0 to 3 are forwarded unchanged; any other code is only logged and reaches no
        // listener.
        Log.e("AdmobEventForwarder", "onAdFailedToLoad() >>>>>  errorCode >>>>>>>>    =" + errCode);
        if (mHkAdListener != null) {
            switch (errCode) {
                case 0:
                    mHkAdListener.onAdFailedToLoad(mAdapter, 0);
                    break;
                case 1:
                    mHkAdListener.onAdFailedToLoad(mAdapter, 1);
                    break;
                case 2:
                    mHkAdListener.onAdFailedToLoad(mAdapter, 2);
                    break;
                case 3:
                    mHkAdListener.onAdFailedToLoad(mAdapter, 3);
                    break;
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (mHkAdListener != null) {
            mHkAdListener.onAdClicked(mAdapter);
        }
    }

    @Override
    public void onAdLoaded() {
        if (mHkAdListener != null) {
            mHkAdListener.onAdLoaded(mAdapter);
        }
    }

    @Override
    public void onAdOpened() {
        if (mHkAdListener != null) {
            mHkAdListener.onAdOpened(mAdapter);
        }
    }
}
