/*
 * Runs TacticsBanner's timing on the Looper of the thread that builds it, and changes the owner's
 * package-private flags directly. Message 2 preloads the next platform, message 1 marks the switch
 * time, and message 4 marks a load timeout. Exceptions are logged, so one failed step does not
 * escape into the looper.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.os.Handler;
import android.os.Message;

import com.zalvilor.android.adsdk.ads.util.Logger;

class SwitchHandler extends Handler {

    final TacticsBanner owner;

    SwitchHandler(TacticsBanner owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 2:
                    // 预加载下一个平台
                    Logger.info("开始预加载另一个平台的插屏广告");
                    owner.requestNextPlatform();
                    break;
                case 1:
                    // 切换时间到
                    if (owner.preloaded) {
                        owner.switchAllowed = true;
                        owner.switchPlatform();
                        Logger.info("平台已经切换，可以开始进行展示控制了");
                        owner.preloaded = false;
                    } else {
                        // 显示空白，直到平台加载好
                        owner.timerElapsed = true;
                    }

                    break;
                case 4:
                    //监听广告超时
                    Logger.info("切换平台的时间超时，进入失败流程");
                    // A timeout is handled like a load failure of whichever platform is pending at
                    // that moment.
                    owner.onPlatformFailed(owner.pendingClass);
                    break;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
}
