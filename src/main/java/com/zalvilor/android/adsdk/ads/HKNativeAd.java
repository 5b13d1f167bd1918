package com.zalvilor.android.adsdk.ads;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zalvilor.android.adsdk.ads.banner.BaseAdLoader;
import com.zalvilor.android.adsdk.ads.banner.NativeAdLoader;
import com.ralsadex.mediator.HawkAdRequest;
import com.ralsadex.mediator.HkNativeAdListener;
import com.ralsadex.mediator.config.PlatformAlg;
import com.ralsadex.mediator.iadapter.HawkNativeAd;
import com.ralsadex.mediator.iadapter.HawkNativeAdapter;

import java.util.ArrayList;

/**
 * A native ad of one placement: the waterfall of BaseAdLoader over the placement's platforms,
 * each request going to that platform's native adapter. Each instance holds one ad; build it on
 * the main thread.
 */
public class HKNativeAd extends BaseAdLoader {

    private final Context context;
    private final String unitId;
    private final NativeAdLoader nativeAdLoader = new NativeAdLoader();
    private HkNativeAdListener listener;
    private HawkAdRequest request = new HawkAdRequest();
    /** The platform asked last: events from an earlier (timed out) platform are dropped. */
    private PlatformAlg requested;

    private HKNativeAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public static HKNativeAd getInstance(Context context, String unitId) {
        return new HKNativeAd(context, unitId);
    }

    public void setNativeAdListener(HkNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(HawkAdRequest request) {
        if (request != null) {
            this.request = request;
        }
        load(context, unitId);
    }

    @Override
    public void performRequest(PlatformAlg platform) {
        requested = platform;
        Bundle extras = new Bundle();
        extras.putString(HawkNativeAd.KEY_PLACEMENT_ID, platform.getUnid());
        extras.putStringArrayList(HawkNativeAd.KEY_DEVICE_IDS, new ArrayList<>(request.getTestDevices()));
        extras.putBoolean("isImgUrlMode", request.isImgUrlMode());
        nativeAdLoader.loadAd(context, extras, platform.getAdapterClass(), new PlatformListener(platform));
    }

    @Override
    public void onLoadFailed(int errorCode) {
        if (listener != null) {
            listener.onNativeAdFailed(errorCode);
        }
    }

    /**
     * The loaded ad object of the platform that answered (null before).
     */
    public Object getAd() {
        return nativeAdLoader.getNativeAd();
    }

    public void registerViewForInteraction(View view) {
        nativeAdLoader.registerView(view);
    }

    public void unregisterView() {
        nativeAdLoader.destroy();
    }

    /**
     * Hears one platform's request: a failure moves the waterfall on and reaches the app only when
     * no platform is left; a load ends the round and reaches the app.
     */
    private class PlatformListener implements HkNativeAdListener {
        private final PlatformAlg platform;

        PlatformListener(PlatformAlg platform) {
            this.platform = platform;
        }

        @Override
        public void onAdClick(HawkNativeAdapter adapter) {
            if (listener != null) {
                listener.onAdClick(adapter);
            }
        }

        @Override
        public void onNativeAdLoaded() {
            if (platform != requested) {
                return;
            }
            reset();
            if (listener != null) {
                listener.onNativeAdLoaded();
            }
        }

        @Override
        public void onNativeAdFailed(int errorCode) {
            if (platform != requested) {
                return;
            }
            if (onPlatformLoadFailed(platform)) {
                onLoadFailed(errorCode);
            }
        }
    }
}
