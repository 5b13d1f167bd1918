/*
 * Receives the delayed message posted by BaseAdLoader.startRequest and reports the loader's
 * current platform as failed, so the waterfall moves on.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.os.Handler;
import android.os.Message;

import com.zalvilor.android.adsdk.ads.util.Logger;

/**
 * 平台广告加载超时 Handler.
 */
class TimeoutHandler extends Handler {
    final BaseAdLoader loader;

    TimeoutHandler(BaseAdLoader loader) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so the loader
        // must be created on a thread that has one.
        super();
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The value 4 matches what startRequest posts; all other messages are ignored.
            case 4: {
                Logger.forceWarn("原生广告请求超时");
                loader.onPlatformLoadFailed(loader.currentPlatform);
                break;
            }
            default:
                break;
        }
    }
}
