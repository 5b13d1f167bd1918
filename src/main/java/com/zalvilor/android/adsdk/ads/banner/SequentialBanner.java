/*
 * Picks banner ad platforms one at a time by weighted random choice and hands each choice to a
 * subclass through loadPlatform and showPlatform. The choices come from a config read out of
 * shared preferences. tacticsList holds the full candidate set, and pendingList holds the set
 * still open in the current round, which shrinks as loads fail. loadBanner reads the config once,
 * fills pendingList and starts a request. The subclass must report back through onLoadFailed,
 * which narrows pendingList and requests again, or through onAdLoaded, which refills pendingList
 * and shows the current platform.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.content.Context;

import com.zalvilor.android.adsdk.ads.util.Logger;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;
import com.ralsadex.mediator.HawkAdPlatform;
import com.ralsadex.mediator.config.JsonHelper;
import com.ralsadex.mediator.config.PlatformAlg;
import com.ralsadex.mediator.config.WeightedSelector;
import com.ralsadex.mediator.iadapter.AdAdapter;
import com.ralsadex.mediator.iadapter.AdapterParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class SequentialBanner {
    public SequentialBanner() {
    }

    private Class<? extends AdAdapter> currentPlatformClass;
    private PlatformAlg currentItem;
    private List<PlatformAlg> tacticsList;
    private List<PlatformAlg> pendingList;
    private Context context;
    private int preloadTime;//插屏预加载的时间
    private int freqTime;//视频和插屏的切换时间配置
    private boolean joinNextRandomFailed;//是否将加载失败的平台加入再次展示的选择中
    private boolean started = false;
    private String spaceConfig;//本地保存的聚合配置
    private String adId;
    /**
     * Makes a new list so that later removals from the result leave the source list untouched; the
     * entries themselves are shared.
     */
    private List<PlatformAlg> copyList(List<PlatformAlg> list) {
        List<PlatformAlg> tmpList = new ArrayList<>();
        tmpList.addAll(list);
        return tmpList;
    }

    /**
     * Copies first, so the source list itself keeps the excluded entry.
     */
    private List<PlatformAlg> copyExclude(List<PlatformAlg> list, int exceptId) {
        List<PlatformAlg> tmpList = copyList(list);
        removeFromList(tmpList, exceptId);
        return tmpList;
    }

    private int waitTime;//切换视频平台时间上限

    /**
     * Drops the id from both the full set and the current round, so an entry with no adapter class
     * is never picked again, then tries another pick.
     */
    private void removePlatform(int id) {
        removeFromList(tacticsList, id);
        removeFromList(pendingList, id);

        requestNextPlatform();
    }

    /**
     * Each pick goes through WeightedSelector over pendingList. If the picked id has no registered
     * adapter class, removePlatform strips it and calls back here, so the loop runs until a class
     * is found or pendingList is empty.
     */
    private void requestNextPlatform() {
        if (pendingList != null && pendingList.size() > 0) {
            PlatformAlg newItem = WeightedSelector.select(pendingList);

            Logger.info("excuteMediatorRequest -->" + newItem.toString());

            Class newClass = HawkAdPlatform.getAdapterClass(newItem.getId());
            if (newClass == null) {
                removePlatform(newItem.getId());
            } else {
                selectPlatform(newClass, newItem);
            }

        } else {
            Logger.info("没有找到您注册的任何广告平台");
        }
    }

    /**
     * Walks backwards so that list.remove(i) does not shift the indexes still to visit. All
     * entries with a matching id are removed, not just the first. Ids of zero or below are
     * ignored.
     */
    private void removeFromList(List<PlatformAlg> list, final int id) {
        if (list == null || list.size() <= 0)
            return;
        if (id <= 0) {//如果不大于0 不处理
            return;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            PlatformAlg platformAlg = list.get(i);
            int tmpId = platformAlg.getId();
            if (tmpId == id) {
                list.remove(i);
            }
        }
        Logger.info("移除后的平台" + list.toString());
    }

    /**
     * The stored "space" value is a JSON object whose entry under adId is itself a JSON string, so
     * it is parsed twice. Numeric fields are only taken while still zero, the flag only while
     * false, and tacticsList only while null, so later calls never overwrite values that are
     * already set.
     */
    private void loadConfig() {
        //活取 广告配置的xml 文件
        spaceConfig = SharedPrefs.getString3(context, "space", "");

        Logger.info("数据 ==" + spaceConfig);

        JSONObject configObject = JsonHelper.parseObject(spaceConfig);

        String tmp = JsonHelper.optString(configObject, adId);
        configObject = JsonHelper.parseObject(tmp);

        if (freqTime == 0) {
            freqTime = JsonHelper.optInt(configObject, "adFreqTime");
        }

        if (preloadTime == 0) {
            preloadTime = JsonHelper.optInt(configObject, "preloadTime");
        }

        if (waitTime == 0) {
            waitTime = JsonHelper.optInt(configObject, "waitTime");// 单位秒
        }

        if (!joinNextRandomFailed) {
            joinNextRandomFailed = JsonHelper.optBoolean(configObject, "isJoinNextRandomFailed");
        }

        String vals = JsonHelper.optString(configObject, "sdk");
        if (tacticsList == null) {
            tacticsList = AdapterParser.parse(vals);
        }
    }

    /**
     * loadPlatform runs before currentPlatformClass and currentItem are updated, so during that
     * call the fields still hold the previous platform.
     */
    private void selectPlatform(final Class<? extends AdAdapter> newClass, PlatformAlg newItem) {
        loadPlatform(newClass, newItem);

        currentPlatformClass = newClass;
        currentItem = newItem;


        Logger.info("当前供选择的平台有：" + pendingList.toString());
        Logger.info("当前选择了平台：" + currentPlatformClass);
    }

    public void destroy() {
        Logger.info("销毁   清空mHandle任务");
    }

    /**
     * context and adId are stored only on the first call. Later calls reuse them and only refill
     * an empty pendingList before requesting again.
     */
    public void loadBanner(Context context, String aduid) {
        Logger.info("excuteMediatorRequest aduid=" + aduid);
        if (!started) {
            this.context = context;
            this.adId = aduid;
            loadConfig();
            Logger.info("切换平台开始计时 1 ==" + System.currentTimeMillis());
            started = true;
        }

        if (pendingList == null || pendingList.size() <= 0) {
            if (tacticsList != null) {
                pendingList = copyList(tacticsList);
            }
        }
        requestNextPlatform();
    }

    private boolean shownFlag = false;

    public abstract void loadPlatform(final Class<? extends AdAdapter> newClass, PlatformAlg newItem);

    /**
     * Returns true once the request leaves pendingList empty, meaning no platform is left to try
     * this round.
     */
    public boolean onLoadFailed(final AdAdapter ad) {
        boolean allFaile = false;
        Logger.info("广告加载失败！！！" + ad.getClass().getSimpleName() + "当前平台：" + currentPlatformClass);
        if (!joinNextRandomFailed) {
            //移除失败的平台
            pendingList = copyExclude(pendingList, ad.getSdkType());
        }
        Logger.info("banner广告加载失败！！！ 马上重新加载");

        // The current item is dropped in both cases. These drops add up
        // until a load succeeds.
        removeFromList(pendingList, currentItem.getId());
        requestNextPlatform();

        if (pendingList == null || pendingList.size() <= 0) {
            allFaile = true;
        }
        return allFaile;
    }

    private void onAdDisplayed() {

        showPlatform(currentPlatformClass, currentItem);
        shownFlag = false;
        Logger.info("广告已经展示，并安排好了了下次展示任务-->" + currentPlatformClass);
    }

    /**
     * A success starts a new round: pendingList is rebuilt from the full tacticsList before the
     * loaded platform is shown.
     */
    public void onAdLoaded(final AdAdapter ad) {
        if (ad != null) {
            Logger.info("广告已经加载成功 --->" + ad.getClass().getSimpleName() + "当前平台：" + currentPlatformClass);
        }
        pendingList = copyList(tacticsList);
        onAdDisplayed();
        Logger.info("广告已经加载成功并展示 --> ");
    }

    public abstract void showPlatform(final Class newClass, PlatformAlg newItem);
}
