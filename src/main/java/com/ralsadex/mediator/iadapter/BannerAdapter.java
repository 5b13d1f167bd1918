/*
 * Banner side of an adapter: a request takes a context, a listener, server and extra bundles, a
 * size and the request, and getBannerView returns the view to display.
 */
package com.ralsadex.mediator.iadapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.HkMediatorAdSize;

public interface BannerAdapter extends AdAdapter {

    /**
     * 请求加载广告
     */
    void requestBannerAd(Context context,
                         HawkAdapterListener eventListener,
                         Bundle serverParameters,
                         HkMediatorAdSize hkMediatorAdSize, HawkAdRequest mediatorAdRequest,
                         Bundle customEventExtras);

    View getBannerView();

}
