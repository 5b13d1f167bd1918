/*
 * Runs a waterfall over ad platforms for one placement. load stores the context and placement,
 * then prepareLoad reads the cached JSON config once, builds the platform list and picks a
 * registered platform through WeightedSelector. startRequest hands that platform to the subclass's
 * performRequest and arms a timeout. pendingPlatforms holds the parsed configuration, and
 * loadingPlatforms is the working copy that shrinks as platforms fail or time out.
 * onPlatformLoadFailed, which TimeoutHandler calls on expiry, removes the failed platform's id and
 * starts the next pick.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.content.Context;
import android.text.TextUtils;

import com.zalvilor.android.adsdk.ads.util.Logger;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;
import com.ralsadex.mediator.HawkAdPlatform;
import com.ralsadex.mediator.config.JsonHelper;
import com.ralsadex.mediator.config.PlatformAlg;
import com.ralsadex.mediator.config.WeightedSelector;
import com.ralsadex.mediator.iadapter.AdapterParser;
import com.ralsadex.mediator.iadapter.ErrorCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BaseAdLoader {

    // 平台拉取超时
    private TimeoutHandler timeoutHandler = new TimeoutHandler(this);
    private Context context;

    /**
     * Per-request timeout, in milliseconds once loadConfig has run. Example: a configured 45
     * becomes 45000 ms.
     */
    private int waitTime;
    private boolean joinNextOnFailure;
    private String config;

    /**
     * Set only after a full parse. A missing config or an unknown placement leaves it false, so
     * the next prepareLoad tries loadConfig again.
     */
    private boolean configLoaded;
    /**
     * Parsed platforms, used as the source for refilling loadingPlatforms. skipPlatform also
     * removes unregistered platforms from this list permanently.
     */
    private List<PlatformAlg> pendingPlatforms;
    /**
     * Working list the selector draws from. Entries are removed on failure, timeout or missing
     * registration, and the list is refilled from pendingPlatforms when it is empty.
     */
    private List<PlatformAlg> loadingPlatforms;

    private String placementId;

    /**
     * Shallow copy, so removals from the working list leave pendingPlatforms intact.
     */
    private List<PlatformAlg> copyList(List<PlatformAlg> sources) {
        List<PlatformAlg> alternativeList = new ArrayList();
        alternativeList.addAll(sources);
        return alternativeList;
    }

    private void removePlatformType(List<PlatformAlg> sources, int needRemovePlatformType) {
        Logger.info("移除前的平台" + sources.toString());
        if (sources != null && sources.size() > 0) {
            // An id of zero or below is treated as nothing to remove.
            if (needRemovePlatformType > 0) {
                // Iterates backwards so that removing index i does not shift elements still to be
                // visited. Every entry with the matching id is removed, not just the first.
                for (int i = sources.size() - 1; i >= 0; i--) {
                    PlatformAlg platform = sources.get(i);
                    if (platform.getId() == needRemovePlatformType) {
                        sources.remove(i);
                    }
                }
                Logger.info("移除后的平台" + sources.toString() + "  ===> 需要移除的平台" + needRemovePlatformType);
            }
        }
    }

    private void loadConfig() {
        // The config is read from shared preferences under the key "space". An empty value reports
        // failure through onLoadFailed with code 10 and leaves configLoaded false.
        config = SharedPrefs.getString3(context, "space", "");
        Logger.info("数据 ==" + config);
        if (TextUtils.isEmpty(config)) {
            Logger.forceWarn("未找到此应用的数据配置");
            onLoadFailed(10);
            return;
        }
        JSONObject root = JsonHelper.parseObject(config);
        String adStr = JsonHelper.optString(root, placementId);
        // An unknown placement only logs and returns without calling onLoadFailed, leaving
        // pendingPlatforms null.
        if (TextUtils.isEmpty(adStr)) {
            Logger.forceInfo("广告位ID不存在");
            return;
        }

        JSONObject adCfg = JsonHelper.parseObject(adStr);
        if (waitTime == 0) {
            waitTime = JsonHelper.optInt(adCfg, "waitTime");
        }
        // Raised to at least 30 seconds before the conversion to milliseconds, so a missing or
        // zero value becomes 30000 ms.
        if (waitTime < 30) {
            waitTime = 30;
        }
        waitTime *= 1000;// 将配置的秒值 单位转化为毫秒
        if (!joinNextOnFailure) {
            joinNextOnFailure = JsonHelper.optBoolean(adCfg, "isJoinNextRandomFailed");
        }

        String platStr = JsonHelper.optString(adCfg, "sdk");

        // Parsed only when no list exists yet.
        if (pendingPlatforms == null) {
            pendingPlatforms = AdapterParser.parse(platStr);
        }
        configLoaded = true;
        return;
    }

    /**
     * Picks from loadingPlatforms and looks up the registered adapter class for the pick's id. An
     * unregistered pick is removed by id from both lists and the method recurses. It therefore
     * ends with either a registered platform or null once the working list is empty. The pick is
     * also stored in the currentPlatform field, which TimeoutHandler reads.
     */
    private PlatformAlg nextPlatform() {
        PlatformAlg nextPlatform = null;
        if (loadingPlatforms != null && loadingPlatforms.size() > 0) {
            nextPlatform = WeightedSelector.select(loadingPlatforms);

            // 检查选取的平台是否已注册
            Class getPlatFormClazz = HawkAdPlatform.getNativeAdapter(nextPlatform.getId());
            Logger.info("getPlatFormClazz -->" + nextPlatform.toString() + "  adapterClazz=" + getPlatFormClazz);
            // An unregistered platform is removed, and another platform is selected in its place.
            if (getPlatFormClazz == null) {
                Logger.info("没有找到注册的广告平台");
                skipPlatform(nextPlatform);
                return nextPlatform();
            }
            nextPlatform.setAdapterClass(getPlatFormClazz);
            currentPlatform = nextPlatform;
        }
        return nextPlatform;
    }

    /**
     * Removes the platform from the pending list as well, so a platform without a registered
     * adapter is not offered again after reset refills the working list.
     */
    private void skipPlatform(PlatformAlg currPlatform) {
        removePlatformType(pendingPlatforms, currPlatform.getId());
        loadingPlatforms.remove(currPlatform);
        removePlatformType(loadingPlatforms, currPlatform.getId());
    }

    /**
     * Last platform handed out by nextPlatform. It is package-private so TimeoutHandler can report
     * it, and onPlatformLoadFailed only moves on while it is non-null.
     */
    PlatformAlg currentPlatform;

    /**
     * 广告加载
     */
    public void prepareLoad() {
        if (!configLoaded) {
            //加载广告配置
            loadConfig();
        }
        //如果 需要加载的平台为null，从已经配置好的平台 copy list;
        if (loadingPlatforms == null || loadingPlatforms.size() <= 0) {
            // Refills only when the working list is empty or absent. If the config never loaded,
            // both lists stay null, nextPlatform returns null and startRequest does nothing.
            if (pendingPlatforms != null) {
                loadingPlatforms = copyList(pendingPlatforms);
            }
        }
        // This local shadows the field of the same name; nextPlatform has already updated the
        // field.
        PlatformAlg currentPlatform = nextPlatform();
        startRequest(currentPlatform);
    }

    public void load(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
        prepareLoad();
    }

    /**
     * Returns false and arms no timer when there is no platform. Otherwise any pending timeout is
     * cleared and a fresh message 4 is posted waitTime ms later, so only the latest request can
     * time out.
     */
    public boolean startRequest(PlatformAlg currentPlatform) {
        boolean result = false;
        if (currentPlatform != null) {
            performRequest(currentPlatform);
            Logger.info("执行广告请求 -->" + currentPlatform.toString());
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.sendEmptyMessageDelayed(4, waitTime);
            result = true;
        }
        return result;
    }


    public abstract void performRequest(PlatformAlg currentPlatform);

    /**
     * Clears the timer and restores the working list from the pending list. pendingPlatforms must
     * be non-null here, or copyList throws.
     */
    public void reset() {
        timeoutHandler.removeCallbacksAndMessages(null);
        loadingPlatforms = copyList(pendingPlatforms);
    }

    /**
     * Returns true when no next request was started and false once one is under way. While
     * currentPlatform is still null, nothing is attempted and it returns true.
     */
    public boolean onPlatformLoadFailed(PlatformAlg platform) {
        boolean result = true;
        Logger.info(" onloadfail 加载失败：" + platform);
        // 仅当尝试下一个平台才重置Handler。
        if (currentPlatform != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            // 尝试下一个平台。
            removePlatformType(loadingPlatforms, platform.getId());
            PlatformAlg currentPlatform = nextPlatform();
            if (startRequest(currentPlatform)) {
                result = false;
            }

        }
        return result;
    }

    public abstract void onLoadFailed(@ErrorCode int errorCode);

}
