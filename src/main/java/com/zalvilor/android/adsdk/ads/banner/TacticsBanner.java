/*
 * Rotates banner platforms on a timer: a pending platform is loaded in the background, then
 * promoted to current and shown when the switch time comes. Timing runs through SwitchHandler
 * messages that call requestNextPlatform, switchPlatform and onPlatformFailed and set the flags
 * switchAllowed, timerElapsed and preloaded. The subclass loads and shows ads through loadPlatform
 * and showPlatform and reports back through onAdLoaded or onLoadFailed. A failure in the pending
 * platform stops the timers and tries other entries from pendingList until one loads, which
 * restores the timed flow, or until none are left. The constructor builds the handler, so the
 * object must be created on a thread with a Looper.
 */
package com.zalvilor.android.adsdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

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

public abstract class TacticsBanner {

    private List<PlatformAlg> tacticsList;
    private List<PlatformAlg> pendingList;

    private Class<? extends AdAdapter> currentPlatformClass;
    /**
     * pendingClass and pendingItem describe the platform being loaded next; currentPlatformClass
     * and currentItem describe the one last shown.
     */
    Class<? extends AdAdapter> pendingClass;

    private PlatformAlg currentItem;

    private PlatformAlg pendingItem;


    /**
     * Package-private so SwitchHandler can set them: switchAllowed permits the next switchPlatform
     * call to show, timerElapsed records a switch time that came before the load finished, and
     * preloaded records a load that finished before the switch time.
     */
    boolean switchAllowed;
    boolean timerElapsed;
    boolean preloaded;

    private Handler handler;


    /**
     * 控制是否是失败处理流程，成功或者失败的时候不适合加载广告的时候不进行处理
     */
    private boolean timeoutIdle = true;

    private boolean paused = false;
    private boolean started;//是否初始化过了

    private Context context;
    private String adId;

    private List<PlatformAlg> copyList(List<PlatformAlg> list) {
        List<PlatformAlg> tmpList = new ArrayList<>();
        tmpList.addAll(list);
        return tmpList;
    }

    private int waitTime;//切换视频平台时间上限
    private int preloadTime;//插屏预加载的时间
    private int freqTime;//视频和插屏的切换时间配置

    private boolean joinNextRandomFailed;//是否将加载失败的平台加入再次展示的选择中
    private String spaceConfig;//本地保存的聚合配置

    private void removePlatform(int id) {
        removeFromList(tacticsList, id);
        removeFromList(pendingList, id);

        requestNextPlatform();
    }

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
        Logger.info("移除后的平台" + list.toString() + "  ===> 需要移除的平台" + id);
    }

    /**
     * Returns true unless another platform was requested. Failures of any class other than
     * pendingClass change nothing and also return true.
     */
    boolean onPlatformFailed(Class platFormClass) {
        boolean isFinishCycle = true;//是否整轮都失败了
        Logger.info("广告加载失败！！！" + currentPlatformClass + "----> platFormClass==" + platFormClass);
        if (platFormClass == pendingClass) {
            //如果是下一个即将播放的广告 才会进行处理
            if (timeoutIdle) {//离开timer控制
                // The first failure in a cycle clears every queued message, including the switch
                // timers, and leaves timer control until a load succeeds.
                handler.removeCallbacksAndMessages(null);
                timeoutIdle = false;
            }

            Logger.info("进入失败处理流程");
            //普通失败流程
            if (pendingList != null && pendingList.size() > 0) {
                Logger.info("处理流程————>移除当前平台和失败的平台重新加载");
                removeFromList(pendingList, pendingItem.getId());
                if (pendingList != null && pendingList.size() <= 0) {
                    Logger.info("处理流程————>所有平台全部尝试失败，结束失败流程，通知应用加载失败");
                    timeoutIdle = true;
                    // Clearing started makes the next loadBanner run loadConfig and a fresh first
                    // request.
                    started = false;
                    handler.removeCallbacksAndMessages(null);

                } else {
                    requestNextPlatform();
                    isFinishCycle = false;
                }
            }
        }

        return isFinishCycle;
    }

    public abstract void showPlatform(final Class<? extends AdAdapter> platFormClass, PlatformAlg platformAlg);

    /**
     * Package-private so SwitchHandler can trigger preloads. It arms a fresh timeout for each pick
     * and drops entries with no adapter class, as in removePlatform.
     */
    final void requestNextPlatform() {
        if (pendingList != null && pendingList.size() > 0) {
            PlatformAlg newItem = WeightedSelector.select(pendingList);

            Logger.info("excuteMediatorRequest -->" + newItem.toString());

            Class newClass = HawkAdPlatform.getAdapterClass(newItem.getId());
            if (newClass == null) {
                removePlatform(newItem.getId());


            } else {
                // 4：加载超时
                handler.removeMessages(4);
                // waitTime is at least 30 after loadConfig, so the timeout is at least 30000 ms.
                handler.sendEmptyMessageDelayed(4, waitTime * 1000);
                loadPlatform(newClass, newItem);
                // pendingClass and pendingItem are assigned only after loadPlatform returns.
                pendingClass = newClass;
                pendingItem = newItem;
                Logger.info("当前供选择的平台有：" + pendingList.toString());
                Logger.info("当前选择了平台:" + newClass);
            }

        } else {
            Logger.info("没有找到您注册的任何广告平台");
        }
    }


    /**
     * Timers are restarted on every call, even when showing is not allowed, and this also clears
     * any pending timeout message.
     */
    final void switchPlatform() {
        scheduleTimers();

        Logger.info("TacticsBanner", "正在切换平台和安排下次切换任务");
        if (!switchAllowed) {
            Logger.info("平台不被允许切换");
            return;
        }

        currentPlatformClass = pendingClass;
        currentItem = pendingItem;

        showPlatform(currentPlatformClass, currentItem);

        switchAllowed = false;
        preloaded = false;

        Logger.info("TacticsBanner", "平台切换完成");
    }


    /**
     * Only reschedules while not paused. preloadTime is forced to zero, so both messages get the
     * same delay: freqTime 20 gives 20000 ms for the preload and for the switch. A negative
     * freqTime schedules nothing.
     */
    private void scheduleTimers() {
        //暂停无定时器运行
        if (paused) {
            handler.removeCallbacksAndMessages(null);
            return;
        }
        preloadTime = 0;

        if (preloadTime >= 0 && preloadTime <= freqTime) {
            handler.removeCallbacksAndMessages(null);
            //发送预加载下一个平台的消息 间隔（切换时间-预加载时间）
            //发送定时切换平台的消息 间隔切换时间
            handler.sendEmptyMessageDelayed(2, (freqTime - preloadTime) * 1000);
            handler.sendEmptyMessageDelayed(1, freqTime * 1000);
        }
    }


    public TacticsBanner() {
        handler = new SwitchHandler(this);
    }

    /**
     * Same double parse as the stored config format requires. A missing entry for adId is only
     * logged, and the fields then stay at whatever parsing the empty value yields.
     */
    private void loadConfig() {
        //活取 广告配置的xml 文件
        spaceConfig = SharedPrefs.getString3(context, "space", "");

        Logger.info("数据 ==" + spaceConfig);

        JSONObject configObject = JsonHelper.parseObject(spaceConfig);

        String tmp = JsonHelper.optString(configObject, adId);
        if (TextUtils.isEmpty(tmp)) {
            Logger.warn("没有找到广告位：" + adId + "的配置");
        }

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
        // Configured values below 30 are raised to 30, so for example 10 becomes a 30 second
        // timeout.
        if (waitTime < 30)
            waitTime = 30;

        if (!joinNextRandomFailed) {
            joinNextRandomFailed = JsonHelper.optBoolean(configObject, "isJoinNextRandomFailed");
        }

        String vals = JsonHelper.optString(configObject, "sdk");
        if (tacticsList == null) {
            tacticsList = AdapterParser.parse(vals);
        }
        if ((pendingList == null || pendingList.isEmpty()) && tacticsList != null) {
            pendingList = copyList(tacticsList);
        }
    }


    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Unlike the first call, later calls do not pick a platform; they reload the current item,
     * passing a null class.
     */
    public void loadBanner(Context context, String aduid) {
        Logger.info("excuteMediatorRequest aduid=" + aduid);
        this.context = context;
        this.adId = aduid;
        if (!started) {//首次加载
            loadConfig();
            Logger.info("初始化加载一个平台的banner广告");

            requestNextPlatform();
            // Set before any load, so the first platform to load is shown at once instead of
            // waiting for the timer.
            switchAllowed = true;
            Logger.info("切换平台开始计时 插屏 1 ==" + System.currentTimeMillis());

            started=true;
        } else {
            if (currentPlatformClass != null) {//重新加载当前平台
                loadPlatform(null, currentItem);
            }

        }

        if (pendingList == null || pendingList.size() <= 0) {
            if (tacticsList != null) {
                pendingList = copyList(tacticsList);
            }
        }
    }

    public abstract void loadPlatform(final Class<? extends AdAdapter> platFormClass, PlatformAlg item);

    public boolean onLoadFailed(final AdAdapter ad) {
        return (onPlatformFailed(ad.getClass()));
    }

    /**
     * The timers restart with the full freqTime delay, not the time left when pause was called.
     */
    public void resume() {
        paused = false;
        scheduleTimers();
    }

    /**
     * Loads that arrive while paused are dropped without any switch.
     */
    public void onAdLoaded(final AdAdapter ad) {
        if (paused) {
            return;
        }
        Logger.info("广告已经加载成功 --->" + ad + "当前平台=" + currentPlatformClass);

        if (currentPlatformClass == null) {
            switchAllowed = true;
        }

        if (ad.getClass() == pendingClass) {
            //只处理下一个得广告
            if (!timeoutIdle) {
                switchAllowed = true;
                timeoutIdle = true;
                pendingList = copyList(tacticsList);

                Logger.info("失败流程已经完成，恢复时间节点流程");
            } else if (timerElapsed) {
                switchAllowed = true;
                timerElapsed = false;
            } else {
                // An early load is held back; switchPlatform below then only restarts the timers,
                // so the switch comes a full freqTime later.
                preloaded = true;
                Logger.info("已经预加载好平台，等待切换时间到");
            }
        }

        switchPlatform();
    }

    /**
     * Clearing every message stops preloads, switches and timeouts until resume.
     */
    public void pause() {
        paused = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
