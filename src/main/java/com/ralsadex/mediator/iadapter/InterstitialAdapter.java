/*
 * Interstitial side of an adapter: a request takes an Activity, a listener and bundles, and
 * callers can check isLoaded before calling showInterstitial.
 */
package com.ralsadex.mediator.iadapter;

import android.app.Activity;
import android.os.Bundle;

import com.ralsadex.mediator.HawkAdRequest;

public interface InterstitialAdapter extends AdAdapter {

    void requestInterstitialAd(
            Activity activity,
            HawkAdapterListener eventListener,
            Bundle serverParameters,
            HawkAdRequest adRequest,
            Bundle customEventExtras);

    void showInterstitial();

    boolean isLoaded();

}
