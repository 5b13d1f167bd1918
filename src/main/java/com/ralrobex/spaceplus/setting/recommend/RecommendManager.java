/*
 * Chooses which recommendation cards a result page shows. Cards come either from the per-type
 * cache or are built locally from device state: ModuleDelegate calls, memory info, the virus count
 * store and the stored refresh time. refresh schedules a ResultCardLoader when the network is up;
 * that loader stores server cards through RecommendCache, and getCards serves them on a later
 * call. The shared lock keeps those card writes from interleaving with refreshTask's write of
 * network infos. assignTargets maps card codes to module targets before the cards are cached.
 */
package com.ralrobex.spaceplus.setting.recommend;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.base.view.helper.VirusCountStore;
import com.ralrobex.spaceplus.card.CardCondition;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.feature.check.FeatureChecker;
import com.ralrobex.spaceplus.main.bean.AppInfoBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendInfoBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendResponseBean;
import com.ralrobex.spaceplus.util.AppUtils;
import com.ralrobex.spaceplus.util.ListBeanUtils;
import com.ralrobex.spaceplus.util.ModuleTargets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.network.NetworkHelper;
import com.ralsadex.mig.commonframework.core.TaskScheduler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.ralrobex.spaceplus.setting.recommend.bean.DisplayFactory.*;

public class RecommendManager {
    private static final String TAG = RecommendManager.class.getSimpleName();
    private static volatile RecommendManager instance;
    //拉取推荐数据并缓存
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            String release = DeviceUtils.getRelease();
            String sdk = String.valueOf(AppUtils.getSdkVersion());
            RecommendResponseBean recommend = null;
            try {
                recommend = new RecommendFetcher().fetchDefaultRecommendation();
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
                return;
            }

            if (recommend == null) {
                cachedInfos = null;
                return;
            }
            if (!"0".equals(recommend.code)) {
                cachedInfos = null;
                return;
            }

            ArrayList<RecommendInfoBean> recommendInfos = recommend.data;
            cachedInfos = recommendInfos;

            // Holds the same lock ResultCardLoader uses, so the two writes to this preferences
            // file do not interleave.
            synchronized (lock){
                saveNetworkInfos(recommendInfos);
            }
        }
    };

    //刷新指定类别的结果页卡片
    private void fetchCardsAsync(int cardType) {
        // The fetch runs on a scheduler thread and the caller gets no result; fresh cards only
        // show up through a later getCards call.
        ResultCardLoader loader = new ResultCardLoader(this, cardType);
        TaskScheduler.execute(loader);
    }

    //刷新入口
    public void refresh(int cardType) {
        // With no network nothing is scheduled, so the cache keeps its previous contents.
        if (NetworkHelper.sharedHelper().isNetworkAvailable()) {
            fetchCardsAsync(cardType);
        }
    }

    /**
     * Package-visible so ResultCardLoader can hold it while saving cards.
     */
    final Object lock = new Object();

    /**
     * Used by getCachedCards to filter cards read back from the cache.
     */
    private CardCondition condition = new CardCondition();

    private RecommendManager() {
    }

    public static RecommendManager getInstance() {
        if (instance == null) {
            synchronized (RecommendManager.class) {
                if (instance == null) {
                    instance = new RecommendManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gathers device figures, then adds at most one card from the cleaning chain and at most one
     * from the boost chain. Optional virus and feature cards follow, and the rate card always
     * comes last. When a DelegateException stops the try block, values read before it are kept and
     * the rest stay at their defaults: 100 MB junk, 100 percent free RAM, boost score 0.
     */
    private ArrayList<RecommendDisplayBean> buildJunkCards() {
        ArrayList<RecommendDisplayBean> cards = new ArrayList<RecommendDisplayBean>();

        //获取Junk相关数据
        long junkSize = 100;
        long recentClean = 0;
        int virusCount = 0;
        int boostScore = 0;
        int ramPercentInt = 100;
        boolean isSDCardMounted = false;
        try {
            Bundle extras = new Bundle();
            extras.putInt("junkSizeType", 1);
            Bundle junkResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.junk", 10000, extras);
            // Converts bytes to whole megabytes by integer division, so 734003200 bytes becomes
            // 700.
            junkSize = junkResult.getLong("junkSize") / 1024 / 1024;
            // Each result bundle is passed as the input to the next module call, chaining junk to
            // boost to boost score.
            Bundle recentResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 3, junkResult);
            recentClean = recentResult.getLong("result");
            virusCount = VirusCountStore.getVirusCount();
            Bundle boostScoreResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 0, recentResult);
            boostScore = boostScoreResult.getInt("result");

            AppInfoBean ramInfo = ListBeanUtils.getMemoryInfo();
            // Free memory as a percentage of total, computed in double so it is not cut to 0. For
            // example, 300 free of 4000 gives 7.5, which truncates to 7.
            double ramPercent = (double) ramInfo.available / ramInfo.total * 100;
            ramPercentInt = (int) ramPercent;
            isSDCardMounted = FeatureChecker.isEnabled(SpaceApplication.getContext());
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        //超过7天没清理
        boolean ramSmall = ramPercentInt < 5;
        long lastClean = RecommendCache.getInstance().getLastRefreshTime();
        // Whole days since the stored refresh time. When no time was stored it is 0, which makes
        // this value huge; that is why the branch below also requires a non-zero time.
        long lastCleanDay = (System.currentTimeMillis() - lastClean) / (60 * 60 * 24 * 1000);
        boolean junkBig = junkSize > 500;
        // Only the first matching test adds a card, in this order: under 5 percent free RAM; 7 or
        // more days since the stored time; under 20 percent RAM; over 500 MB junk. For example,
        // with 12 percent RAM, a time 3 days ago and 800 MB junk, the 1003 card with "12" is added
        // and the junk card is skipped.
        if (ramSmall) {
            RecommendDisplayBean ramCard = resultCardBean1005(String.valueOf(ramPercentInt));
            cards.add(ramCard);
        } else if (RecommendCache.getInstance().getLastRefreshTime() != 0 && lastCleanDay >= 7) {
            RecommendDisplayBean lastCleanCard = resultCardBean1004(String.valueOf(lastCleanDay));
            cards.add(lastCleanCard);
        } else if (ramPercentInt < 20) {
            RecommendDisplayBean ramCard = resultCardBean1003(String.valueOf(ramPercentInt));
            cards.add(ramCard);
        } else if (junkBig) {
            RecommendDisplayBean junkCard = resultCardBean1002(String.valueOf(junkSize));
            cards.add(junkCard);
        }

        // recentClean is a millisecond time from the boost module, truncated here to whole days.
        // For example, with boostScore 85, 100 minus 85 is 15, which is under 30, so card 3002
        // with "15" is added and the distance test is skipped.
        int distance = (int) ((System.currentTimeMillis() - recentClean) / (60 * 60 * 24 * 1000));
        boolean dangerousScoreBoolean = (100 - boostScore) < 30;
        if (dangerousScoreBoolean) {
            RecommendDisplayBean securityCard = resultCardBean3002(String.valueOf(100 - boostScore));
            cards.add(securityCard);
        } else if (recentClean != 0 && distance > 7 && boostScore > 20) {
            RecommendDisplayBean lastBoostCard = resultCardBean3003(String.valueOf(distance));
            cards.add(lastBoostCard);
        }
        if (virusCount > 0) {
            RecommendDisplayBean virusCard = resultCardBean7002(String.valueOf(virusCount));
            cards.add(virusCard);
        }
        // Added on API levels above 18 whenever the feature flag is false, which includes the case
        // where an earlier exception meant the check was never reached.
        if (Build.VERSION.SDK_INT > 18 && !isSDCardMounted) {
            RecommendDisplayBean IntentFilter10Card = resultCardBean11001();
            cards.add(IntentFilter10Card);
        }
        //评分卡片
        RecommendDisplayBean rateBean = resultCardBean9001();
        cards.add(rateBean);
        return cards;
    }


    /**
     * Unlike the junk, simple, basic and time builders, this one also catches any Exception. It
     * opens with a card from the boostengine results: 3007 when the install check is false, which
     * is the default if a call fails; otherwise 3004 unless the state equals 3. The cleaning
     * chain, virus, CPU score and feature cards follow, then the rate card.
     */
    private ArrayList<RecommendDisplayBean> buildBoostCards() {

        ArrayList<RecommendDisplayBean> cards = new ArrayList<RecommendDisplayBean>();
        boolean isCpuInstalled = false;
        boolean isGpuInstalled = false;
        boolean isSDCardMounted = false;
        int drawCallState = 0;
        int ramPercentInt = 100;
        long junkSize = 100;
        long recentClean = 0;
        int virusCount = 0;
        int cpuScore = 0;
        try {
            Bundle resultBundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 8, null);
            isCpuInstalled = resultBundle.getBoolean("result");

            Bundle resultBundle2 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 10, null);
            isGpuInstalled = resultBundle2.getBoolean("result");

            //获取状态值
            Bundle gpuState2 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 2, null);
            drawCallState = gpuState2.getInt("result");

            AppInfoBean ramInfo = ListBeanUtils.getMemoryInfo();
            double ramPercent = (double) ramInfo.available / ramInfo.total * 100;
            ramPercentInt = (int) ramPercent;
            // The state result bundle is reused as the junk module's input after junkSizeType is
            // added to it.
            gpuState2.putInt("junkSizeType", 1);
            Bundle junkResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.junk", 10000, gpuState2);
            junkSize = junkResult.getLong("junkSize") / 1024 / 1024;
            recentClean = RecommendCache.getInstance().getLastRefreshTime();
            // Here recentClean becomes whole days since the stored refresh time, whereas the other
            // builders hold a boost module time in it. With no stored time the count is large, and
            // the non-zero check below rejects it.
            recentClean = (System.currentTimeMillis() - recentClean) / (60 * 60 * 24 * 1000);

            virusCount = VirusCountStore.getVirusCount();

            Bundle bundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 2, null);
            cpuScore = bundle.getInt("result");

            isSDCardMounted = FeatureChecker.isEnabled(SpaceApplication.getContext());
        } catch (DelegateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!isCpuInstalled) {
            RecommendDisplayBean cpu3T = resultCardBean3007();
            cards.add(cpu3T);
        } else if (drawCallState != 3) {
            RecommendDisplayBean drawCard3001 = resultCardBean3004();
            cards.add(drawCard3001);
        }

        //超过7天没清理
        boolean ramSmall = ramPercentInt < 5;
        boolean junkBig = junkSize > 500;
        if (ramSmall) {
            RecommendDisplayBean ramSmallCard = resultCardBean1005(String.valueOf(ramPercentInt));
            cards.add(ramSmallCard);
        } else if (RecommendCache.getInstance().getLastRefreshTime() != 0 && recentClean >= 7) {
            RecommendDisplayBean lastCleanBean = resultCardBean1004(String.valueOf(recentClean));
            cards.add(lastCleanBean);
        } else if (ramPercentInt < 20) {
            RecommendDisplayBean ramCard1003 = resultCardBean1003(String.valueOf(ramPercentInt));
            cards.add(ramCard1003);
        } else if (junkBig) {
            RecommendDisplayBean junkBigBean = resultCardBean1002(String.valueOf(junkSize));
            cards.add(junkBigBean);
        }


        if (virusCount > 0) {
            RecommendDisplayBean virusCard7002 = resultCardBean7002(String.valueOf(virusCount));
            cards.add(virusCard7002);
        }

        // A CPU score above 50 adds card 8002 showing the score; for example, 64 gives "64".
        if (cpuScore > 50) {
            RecommendDisplayBean cpuCard8002 = resultCardBean8002(String.valueOf(cpuScore));
            cards.add(cpuCard8002);
        }
        if (Build.VERSION.SDK_INT > 18 && !isSDCardMounted) {
            RecommendDisplayBean rootCard11001 = resultCardBean11001();
            cards.add(rootCard11001);
        }

        //评分卡片
        RecommendDisplayBean rateBean = resultCardBean9001();
        cards.add(rateBean);

        return cards;
    }

    /**
     * Follows the same cleaning and boost chains as buildJunkCards and adds a CPU score card, but
     * has no feature card. Only DelegateException is caught.
     */
    public ArrayList<RecommendDisplayBean> buildSimpleCards() {
        ArrayList<RecommendDisplayBean> cards = new ArrayList<RecommendDisplayBean>();
        //获取Junk相关数据
        long junkSize = 100;
        long recentClean = 0;
        int virusCount = 0;
        int boostScore = 0;
        int cpuScore = 0;
        int ramPercentInt = 100;
        try {
            Bundle extras = new Bundle();
            extras.putInt("junkSizeType", 1);
            Bundle junkResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.junk", 10000, extras);
            junkSize = junkResult.getLong("junkSize") / 1024 / 1024;

            Bundle recentResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 3, junkResult);
            recentClean = recentResult.getLong("result");

            virusCount = VirusCountStore.getVirusCount();
            Bundle bundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 0, recentResult);
            boostScore = bundle.getInt("result");

            AppInfoBean ramInfo = ListBeanUtils.getMemoryInfo();
            double ramPercent = (double) ramInfo.available / ramInfo.total * 100;
            ramPercentInt = (int) ramPercent;
            // The boost score bundle is passed on as the cpu module's input.
            Bundle cbundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 2, bundle);
            cpuScore = cbundle.getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        //超过7天没清理
        boolean ramSmall = ramPercentInt < 5;
        long lastClean = RecommendCache.getInstance().getLastRefreshTime();
        long lastCleanDay = (System.currentTimeMillis() - lastClean) / (60 * 60 * 24 * 1000);
        boolean junkBig = junkSize > 500;
        if (ramSmall) {
            RecommendDisplayBean ramCard = resultCardBean1005(String.valueOf(ramPercentInt));
            cards.add(ramCard);
        } else if (RecommendCache.getInstance().getLastRefreshTime() != 0 && lastCleanDay >= 7) {
            RecommendDisplayBean lastCleanCard = resultCardBean1004(String.valueOf(lastCleanDay));
            cards.add(lastCleanCard);
        } else if (ramPercentInt < 20) {
            RecommendDisplayBean ramCard = resultCardBean1003(String.valueOf(ramPercentInt));
            cards.add(ramCard);
        } else if (junkBig) {
            RecommendDisplayBean junkCard = resultCardBean1002(String.valueOf(junkSize));
            cards.add(junkCard);
        }

        int distance = (int) ((System.currentTimeMillis() - recentClean) / (60 * 60 * 24 * 1000));
        boolean dangerousScoreBoolean = (100 - boostScore) < 30;
        if (dangerousScoreBoolean) {
            RecommendDisplayBean securityCard = resultCardBean3002(String.valueOf(100 - boostScore));
            cards.add(securityCard);
        } else if (recentClean != 0 && distance > 7 && boostScore > 20) {
            RecommendDisplayBean lastBoostCard = resultCardBean3003(String.valueOf(distance));
            cards.add(lastBoostCard);
        }

        if (virusCount > 0) {
            RecommendDisplayBean virusCard = resultCardBean7002(String.valueOf(virusCount));
            cards.add(virusCard);
        }

        if (cpuScore > 50) {
            RecommendDisplayBean cpuCard = resultCardBean8002(String.valueOf(cpuScore));
            cards.add(cpuCard);
        }

        //评分卡片
        RecommendDisplayBean rateBean = resultCardBean9001();
        cards.add(rateBean);
        return cards;
    }

    /**
     * Starts with a card chosen by the auto-clean setting: 1006 when it is off, 1007 when it is
     * on. The virus card comes before the boost cards here.
     */
    private ArrayList<RecommendDisplayBean> buildBasicCards() {
        ArrayList<RecommendDisplayBean> cards = new ArrayList<RecommendDisplayBean>();
        boolean isAutoClean = AppSettings.getInstance().isAutoCleanEnabled();
        if (!isAutoClean) {
            RecommendDisplayBean basicCard1007 = resultCardBean1006();
            cards.add(basicCard1007);
        } else {
            RecommendDisplayBean basicCard1006 = resultCardBean1007();
            cards.add(basicCard1006);
        }

        // Defaults to 100, so if the boost call fails, 100 minus 100 is 0, which is under 30, and
        // card 3002 with "0" is added.
        int boostScore = 100;
        long recentClean = 0;
        int cpuScore = 0;
        boolean isSDCardMounted = false;
        int virusCount = 0;
        try {
            //获取数据
            Bundle bundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 0, null);
            boostScore = bundle.getInt("result");
            Bundle recentResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 3, null);
            recentClean = recentResult.getLong("result");
            Bundle cbundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 2, null);
            cpuScore = cbundle.getInt("result");
            isSDCardMounted = FeatureChecker.isEnabled(SpaceApplication.getContext());
            virusCount = VirusCountStore.getVirusCount();
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        if (virusCount > 0) {
            RecommendDisplayBean virusCard = resultCardBean7002(String.valueOf(virusCount));
            cards.add(virusCard);
        }
        int distance = (int) ((System.currentTimeMillis() - recentClean) / (60 * 60 * 24 * 1000));
        boolean dangerousScoreBoolean = (100 - boostScore) < 30;
        if (dangerousScoreBoolean) {
            RecommendDisplayBean securityCard = resultCardBean3002(String.valueOf(100 - boostScore));
            cards.add(securityCard);
        } else if (recentClean > 0 && distance > 7 && boostScore > 20) {
            RecommendDisplayBean lastBoostCard = resultCardBean3003(String.valueOf(distance));
            cards.add(lastBoostCard);
        }

        if (cpuScore > 50) {
            RecommendDisplayBean cpuCard = resultCardBean8002(String.valueOf(cpuScore));
            cards.add(cpuCard);
        }
        if (Build.VERSION.SDK_INT > 18 && !isSDCardMounted) {
            RecommendDisplayBean rootCard11001 = resultCardBean11001();
            cards.add(rootCard11001);
        }

        //评分卡片
        RecommendDisplayBean rateBean = resultCardBean9001();
        cards.add(rateBean);
        return cards;
    }


    /**
     * Memory info is read before the try block, so any exception from it is not caught here.
     * Builds the cleaning and boost chains, then CPU and feature cards, with no virus card. The
     * boost score defaults to 100, so a failed call yields card 3002 with "0".
     */
    public ArrayList<RecommendDisplayBean> buildTimeCards() {
        ArrayList<RecommendDisplayBean> cards = new ArrayList<RecommendDisplayBean>();
        AppInfoBean ramInfo = ListBeanUtils.getMemoryInfo();
        double ramPercent = (double) ramInfo.available / ramInfo.total * 100;
        int ramPercentInt = (int) ramPercent;
        long lastClean = RecommendCache.getInstance().getLastRefreshTime();
        long lastCleanDay = (System.currentTimeMillis() - lastClean) / (60 * 60 * 24 * 1000);
        long lastBoostTime = 0;
        long junkSize = 100;
        int boostScore = 100;
        int cpuScore = 0;
        boolean isSDCardMounted = false;
        try {
            Bundle extras = new Bundle();
            extras.putInt("junkSizeType", 1);
            Bundle junkResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.junk", 10000, extras);
            junkSize = junkResult.getLong("junkSize") / 1024 / 1024;
            //获取数据
            Bundle bundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 0, null);
            boostScore = bundle.getInt("result");

            Bundle cbundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 2, null);
            cpuScore = cbundle.getInt("result");

            isSDCardMounted = FeatureChecker.isEnabled(SpaceApplication.getContext());

            Bundle recentResult = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 3, null);
            lastBoostTime = recentResult.getLong("result");

        } catch (DelegateException e) {
            e.printStackTrace();
        }

        //超过7天没清理
        boolean ramSmall = ramPercentInt < 5;
        boolean junkBig = junkSize > 500;
        if (ramSmall) {
            RecommendDisplayBean ramCard = resultCardBean1005(String.valueOf(ramPercentInt));
            cards.add(ramCard);
        } else if (RecommendCache.getInstance().getLastRefreshTime() != 0 && lastCleanDay >= 7) {
            RecommendDisplayBean lastCleanCard = resultCardBean1004(String.valueOf(lastCleanDay));
            cards.add(lastCleanCard);
        } else if (ramPercentInt < 20) {
            RecommendDisplayBean ramCard = resultCardBean1003(String.valueOf(ramPercentInt));
            cards.add(ramCard);
        } else if (junkBig) {
            RecommendDisplayBean junkCard = resultCardBean1002(String.valueOf(junkSize));
            cards.add(junkCard);
        }

        int distance = (int) ((System.currentTimeMillis() - lastBoostTime) / (60 * 60 * 24 * 1000));
        boolean dangerousScoreBoolean = (100 - boostScore) < 30;
        if (dangerousScoreBoolean) {
            RecommendDisplayBean securityCard3002 = resultCardBean3002(String.valueOf(100 - boostScore));
            cards.add(securityCard3002);
        } else if (lastBoostTime != 0 && distance > 7 && boostScore > 20) {
            RecommendDisplayBean lastBoostCard3003 = resultCardBean3003(String.valueOf(distance));
            cards.add(lastBoostCard3003);
        }

        if (cpuScore > 50) {
            RecommendDisplayBean cpuCard8002 = resultCardBean8002(String.valueOf(cpuScore));
            cards.add(cpuCard8002);
        }
        if (Build.VERSION.SDK_INT > 18 && !isSDCardMounted) {
            RecommendDisplayBean rootCard11001 = resultCardBean11001();
            cards.add(rootCard11001);
        }

        //评分卡片
        RecommendDisplayBean rateBean = resultCardBean9001();
        cards.add(rateBean);
        return cards;
    }

    /**
     * Serves cached cards only when DeviceUtils allows caching and the filtered cache holds at
     * least one card. Otherwise it builds a fresh list locally, which is empty for a type outside
     * 1 to 5.
     */
    public ArrayList<RecommendDisplayBean> getCards(int cardType) {
        boolean canCachable = DeviceUtils.isCacheEnabled(SpaceApplication.getContext());
        ArrayList<RecommendDisplayBean> cards = new ArrayList<RecommendDisplayBean>();
        if (canCachable) {
            cards = getCachedCards(cardType);
            if (cards != null && cards.size() >= 1) {
                return cards;
            }
        }
        cards = buildCardsByType(cardType);
        return cards;
    }

    private ArrayList<RecommendDisplayBean> getCachedCards(int cardType) {
        // Copying into a new list turns a null from loadCards into an empty list.
        ArrayList<RecommendDisplayBean> list = new ArrayList<RecommendDisplayBean>();
        ArrayList<RecommendDisplayBean> tmpList = RecommendCache.getInstance().loadCards(cardType);
        if (tmpList != null) {
            list.addAll(tmpList);
        }

        // Any failure in the filter is swallowed, and the unfiltered copy is returned.
        try {
            list = condition.checkAndFilter(list);
        } catch (Exception e) {
        }
        return list;
    }

    private ArrayList<RecommendDisplayBean> buildCardsByType(int cardType) {
        ArrayList<RecommendDisplayBean> cards = new ArrayList<>();
        // The mapping is 1 junk, 2 basic, 3 boost, 4 time, 5 simple; any other value keeps the
        // empty list.
        switch (cardType) {
            case 1:
                cards = buildJunkCards();
                break;
            case 2:
                cards = buildBasicCards();
                break;
            case 3:
                cards = buildBoostCards();
                break;
            case 4:
                cards = buildTimeCards();
                break;
            case 5:
                cards = buildSimpleCards();
                break;
        }

        return cards;
    }

    /**
     * Writes to the same preferences file as the card sets, under its own key. A null list passes
     * a null set.
     */
    private void saveNetworkInfos(ArrayList<RecommendInfoBean> list) {
        SharedPreferences.Editor editor = RecommendCache.getInstance().getPrefs().edit();
        editor.putStringSet("clean_recommend_network", toJsonSet(list));
        editor.apply();
    }

    private Set<String> toJsonSet(ArrayList<RecommendInfoBean> beans) {
        Set<String> set = null;
        if (beans == null) {
            return set;
        }

        set = new HashSet<String>(beans.size());
        Gson gson = new GsonBuilder().create();
        for (RecommendInfoBean bean : beans) {
            set.add(gson.toJson(bean));
        }
        return set;
    }

    /**
     * Set by refreshTask: replaced with the server data on success, and set to null on a null or
     * non-zero-code response.
     */
    ArrayList<RecommendInfoBean> cachedInfos = null;

    /**
     * Sets each bean's target from its code using exclusive ranges: 1001 to 1005 go to JUNK, 1007
     * to DEEP_CLEAN, 3001 to 3004 to BOOST, 7001 to 7002 to SECURITY, 8001 to 8002 to CPU, 9001 to
     * RATE, and 11001 to 11002 to SETTINGS. Codes 1006, 3005 and 3006, and any unmatched code,
     * keep their current target. The beans are changed in place.
     */
    void assignTargets(List<RecommendDisplayBean> list) {
        for (RecommendDisplayBean bean : list) {

            //这些code无需给target赋值
            if (bean.code == 1006 || bean.code == 3005 || bean.code == 3006) {
                continue;
            }

            if (bean.code > 1000 && bean.code < 1007) {
                bean.target = ModuleTargets.JUNK; //junk 模块
                continue;
            }

            if (bean.code == 1007) {
                bean.target = ModuleTargets.DEEP_CLEAN;
                continue;
            }

            if (bean.code > 3000 && bean.code < 3007) {
                bean.target = ModuleTargets.BOOST;
                continue;
            }

            if (bean.code > 7000 && bean.code < 7003) {
                bean.target = ModuleTargets.SECURITY;
                continue;
            }

            if (bean.code > 8000 && bean.code < 8003) {
                bean.target = ModuleTargets.CPU;
                continue;
            }

            if (bean.code == 9001) {
                bean.target = ModuleTargets.RATE;
                continue;
            }

            if (bean.code > 11000 && bean.code < 11003) {
                bean.target = ModuleTargets.SETTINGS;

                continue;
            }

        }
    }
}
