/*
 * Holds one native ad adapter and reuses it while callers pass the same adapter class. loadAd
 * builds a new instance by reflection when the class changes, unregistering the old one's view
 * first. It then sets the listener and starts a native load with the given extras. registerView,
 * getNativeAd and destroy forward to the current adapter and do nothing without one.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalvilor.android.adsdk.ads.util.Logger;
import com.ralsadex.mediator.HawkAdPlatform;
import com.ralsadex.mediator.HkNativeAdListener;
import com.ralsadex.mediator.iadapter.HawkNativeAdapter;

public class NativeAdLoader {

    private Class<HawkNativeAdapter> adapterClass;

    private HawkNativeAdapter adapter;

    private HawkNativeAdapter createAdapter(Class<? extends HawkNativeAdapter> clazz) {
        try {
            return clazz.newInstance();
        } catch (InstantiationException e) {
            Logger.error(e);
        } catch (IllegalAccessException e) {
            Logger.error(e);
        }
        return null;
    }

    public void destroy() {
        if (adapter != null) {
            adapter.unregisterView();
        }
    }

    /**
     * A null class keeps the current adapter, so the call reloads with it. If no adapter exists,
     * the load is skipped.
     */
    public void loadAd( Context context, Bundle extras, Class<HawkNativeAdapter> adapterClazz, HkNativeAdListener listener) {
        if (adapterClazz != null) {
            if (adapterClass != adapterClazz) {
                if (adapter != null) {
                    adapter.unregisterView();
                }
                adapter = createAdapter(adapterClazz);
                // Recorded even when createAdapter returned null, so a later call with the same
                // class does not try to build again.
                adapterClass = adapterClazz;
            }
        }

        if (adapter != null) {
            adapter.setNativeListener(listener);
            adapter.loadNativeAd(context, extras);
        }
    }

    public void registerView(View targetView) {
        if (adapter != null) {
            adapter.registerViewForInteraction(targetView);
        }
    }

    public Object getNativeAd() {
        Object nativeAd = null;
        if (adapter != null) {
            nativeAd = adapter.getHawkNativeAd();
        }
        return nativeAd;
    }

    /**
     * Unlike the other accessors, this does not check for a missing adapter, so it needs a prior
     * loadAd that created one.
     */
    public HawkAdPlatform.NativePlatForms getPlatform() {
        return adapter.getPlatForm();
    }
}
