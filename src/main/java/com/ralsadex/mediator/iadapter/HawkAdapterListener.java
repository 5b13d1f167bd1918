/*
 * Lifecycle callbacks an adapter raises, each passing the adapter itself so that one listener can
 * serve several adapters.
 */
package com.ralsadex.mediator.iadapter;

/**
 * 各个平台回调给SDK的事件
 */

public interface HawkAdapterListener<T extends AdAdapter> {
    void onAdLoaded(T adapter);

    void onAdFailedToLoad(T adapter, @ErrorCode int errorCode);

    void onAdOpened(T adapter);

    void onAdClicked(T adapter);

    void onAdLeftApplication(T adapter);

    void onAdClosed(T adapter);
}
