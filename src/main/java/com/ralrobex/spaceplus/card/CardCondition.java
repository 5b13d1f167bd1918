/*
 * Builds the list of recommendation cards to show from candidate beans. It sorts them by order,
 * then tests each one with a condition method found by reflection under the name "check" plus the
 * bean's code. A bean that passes is kept once per positive type, and codes 3004, 3007 and 1006
 * are wrapped in a settings bean with a result prompt. Beans with a type of zero or less become ad
 * items when their code is 1 or 2. Conditions ask other modules through ModuleDelegate, the ad
 * SDK, app settings and stored counts, and many rewrite the bean's title with the value they
 * measured.
 */
package com.ralrobex.spaceplus.card;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import com.ralrobex.color.StringRes;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.view.helper.VirusCountStore;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.device.permission.DeviceUtils;
import com.ralrobex.spaceplus.main.bean.AppInfoBean;
import com.ralrobex.spaceplus.setting.recommend.RecommendCache;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseInstallItem;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseVisitItem;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.SettingRecommendDisplayBean;
import com.ralrobex.spaceplus.util.ConditionUtils;
import com.ralrobex.spaceplus.util.ListBeanUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.zalvilor.android.adsdk.ads.HkMobileAds;
import com.ralsadex.framework.log.NLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CardCondition {
    /**
     * Sorts beans by ascending order; equal orders compare as 0, so Collections.sort keeps their
     * input order.
     */
    private Comparator<RecommendDisplayBean> mOrderSorter = new Comparator<RecommendDisplayBean>() {

        @Override
        public int compare(RecommendDisplayBean o1, RecommendDisplayBean o2) {
            return compareOrder(o1, o2);
        }

        public int compareOrder(RecommendDisplayBean o1, RecommendDisplayBean o2) {
            // Only the sign of the difference is used, e.g. orders 5 and 2 give 3, so this returns
            // 1 and the bean with order 2 sorts first.
            int result = o1.order - o2.order;

            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    // 已添加卡片类型缓存
    private SparseBooleanArray mCardTypeCache = new SparseBooleanArray();

    /**
     * 排序RecommendBean，并检查是否满足卡片展示存在条件
     */
    public ArrayList<RecommendDisplayBean> checkAndFilter(List<RecommendDisplayBean> srcBeans) {
        // 排序后查询卡片是否满足展现条件
        Collections.sort(srcBeans, mOrderSorter);

        ArrayList<RecommendDisplayBean> inItemsList = new ArrayList<>();

        int len = srcBeans.size();

        // Cleared first so types recorded by an earlier call cannot hide cards in this one.
        mCardTypeCache.clear();

        for (int i = 0; i < len; i++) {
            // 对比时候满足出现条件
            RecommendDisplayBean bean = srcBeans.get(i);
            // The type string must be a decimal integer, otherwise parseInt throws out of this
            // method.
            int type = Integer.parseInt(bean.type);

            // Short-circuits, so once a type has a card, later beans of that type are skipped
            // without running their check. Because the list is sorted, the lowest-order passing
            // bean of each type wins.
            if (!mCardTypeCache.get(type) && checkItemAtIndex(bean)) {
                // 设置已添加卡片类型
                if (type > 0) {
                    // 检测卡片满足展现条件，则添加项
                    if (bean.code == 3004) {
                        // Wrapping replaces the original bean in the result with a copy that
                        // carries the finish prompt for code 3004.
                        SettingRecommendDisplayBean settingBean = new SettingRecommendDisplayBean(bean);
                        settingBean.resultPrompt = ResourceUtils.getString(StringRes.result_3004_title_finish);
                        inItemsList.add(settingBean);
                    } else if (bean.code == 3007) {
                        SettingRecommendDisplayBean settingBean = new SettingRecommendDisplayBean(bean);
                        settingBean.resultPrompt = ResourceUtils.getString(StringRes.result_3007_title_finish);
                        inItemsList.add(settingBean);
                    } else if (bean.code == 1006){
                        SettingRecommendDisplayBean settingBean = new SettingRecommendDisplayBean(bean);
                        settingBean.resultPrompt = ResourceUtils.getString(StringRes.result_1006_title_finish);
                        inItemsList.add(settingBean);
                    } else {
                        // Any other passing code with a positive type is added as is, including
                        // any title its check rewrote.
                        inItemsList.add(bean);
                    }
                    // Only positive types are recorded, so any number of ad beans with type zero
                    // or less may be added.
                    mCardTypeCache.put(type, true);
                } else {
                    // 广告，则需要特殊处理
                    if (bean.code == 1) {
                        // Ad beans whose code is neither 1 nor 2 are dropped even when their check
                        // passed.
                        inItemsList.add(new AdvertiseInstallItem(bean));
                    } else if (bean.code == 2) {
                        inItemsList.add(new AdvertiseVisitItem(bean));
                    }
                }
            }
        }

        // Cleared again so the cache holds no state between calls.
        mCardTypeCache.clear();

        return inItemsList;
    }


    private boolean checkItemAtIndex(RecommendDisplayBean bean) {
        StringBuilder builder = new StringBuilder();
        // Builds the condition method name from the code, e.g. code 1002 gives "check1002".
        builder.append("check").append(bean.code);
        String methodName = builder.toString();

        return doRunCheck(methodName, bean);
    }

    private boolean doRunCheck(String methodName, RecommendDisplayBean bean) {
        boolean retVal = false;
        try {
            // Looks only at methods declared on the runtime class that take exactly one
            // RecommendDisplayBean. A code with no such method throws NoSuchMethodException, so
            // its card is never shown.
            Method method = this.getClass().getDeclaredMethod(methodName, RecommendDisplayBean.class);
            // The check methods are private, so access has to be enabled before invoking them
            // reflectively.
            method.setAccessible(true);
            retVal = (boolean) method.invoke(this, bean);
        } catch (NoSuchMethodException e) {
            //ignore
        } catch (Exception e) {
            //ignore
        }

        // Stays false on any failure, including an exception thrown inside the check, which invoke
        // wraps and the catch above absorbs.
        return retVal;
    }

    /**
     * 广告安装卡片
     * @param bean
     * @return
     */
    private boolean check1(final RecommendDisplayBean bean){
        boolean result = false;

        // Returns false until the ad SDK reports its config loaded, and logs that only in debug
        // builds.
        if(!HkMobileAds.isInitConfigSuccess(SpaceApplication.getContext())){
            if (DebugUtils.isDebug()){
                NLog.i("CardCondition", "ad-init config not success");
            }
        } else {
            // After the SDK is ready, the result rests entirely on ConditionUtils.
            result = ConditionUtils.isConditionMet();
        }

        return result;
    }

    /**
     * 访问卡片
     * @param bean
     * @return
     */
    private boolean check2(final RecommendDisplayBean bean){
        boolean result = false;

        if(!HkMobileAds.isInitConfigSuccess(SpaceApplication.getContext())){
            if (DebugUtils.isDebug()) {
                NLog.i("CardCondition", "ad-init config not success");
            }
        } else {
            // 广告访问模块
            result = ConditionUtils.isConditionMet();
        }

        return result;
    }


    /**
     * 垃圾大于500M
     * @param bean
     * @return
     */
    private boolean check1002(final RecommendDisplayBean bean){
        boolean result = false;
        long junkSize = 100;
        Bundle cmd = new Bundle();
        cmd.putInt("junkSizeType",1);
        try { Bundle bundle = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.junk",10000,cmd);
            // Converts bytes to whole megabytes by integer division, e.g. 629145600 bytes gives
            // 600. If the call fails or returns null, junkSize keeps its initial 100 and the card
            // stays hidden.
            junkSize = bundle.getLong("junkSize")/1024/1024;
        } catch (Exception e) {
        }
        // Shown only above 500 MB, with the megabyte count plus "M" put into the title.
        if (junkSize>500){
            result = true;
            bean.title = formatString(bean.title, junkSize+"M");
        }
        return result;
    }

    /**
     * 手机可用存储空间小于20%
     * @param bean
     * @return
     */
    private boolean check1003(final RecommendDisplayBean bean){
        boolean result = false;
        AppInfoBean infoBean = ListBeanUtils.getStorageInfo();
        // Free space as a truncated whole percent, e.g. 15.7% becomes 15.
        int persent = (int) ((infoBean.freeSize/(double)infoBean.totalSize) * 100);
        // Shown below 20 percent, with that percent formatted into the title.
        if (persent < 20) {
            result = true;
            bean.title = formatString(bean.title, persent);
        }
        return result;
    }


    /**
     * 上次清理时间大于7天
     * @param bean
     * @return
     */
    private boolean check1004(final RecommendDisplayBean bean){
        boolean result = false;
        // Whole days since the last refresh, truncated, e.g. 8.5 days gives 8.
        long dayCount = (System.currentTimeMillis()- RecommendCache.getInstance().getLastRefreshTime())/(1000*60*60*24);
        // A stored time of 0 means no refresh has been recorded, so the card is not shown.
        if (RecommendCache.getInstance().getLastRefreshTime() != 0){
            // Seven or more whole days qualify, and the day count goes into the title.
            if (dayCount>=7){
                result = true;
                bean.title = formatString(bean.title, dayCount);
            }
        }
        return result;
    }

    /**
     * 可用存储空间少于5%
     * @param bean
     * @return
     */
    private boolean check1005(final RecommendDisplayBean bean){
        boolean result = false;
        AppInfoBean infoBean = ListBeanUtils.getStorageInfo();
        // Same truncated percent as check1003, but the card needs under 5 percent free.
        int persent = (int)((infoBean.freeSize/(double)infoBean.totalSize) * 100);
        if (persent<5){
            result = true;
            bean.title = formatString(bean.title, persent);
        }
        return result;
    }

    /**
     * 去广告
     * @param bean
     * @return
     */
    private boolean check1006(final RecommendDisplayBean bean){
        boolean result = false;
        // Shown until the user has the ad-free setting.
        boolean isBuy = AppSettings.getInstance().isAdFree();
        if (!isBuy){
            result = true;
        }
        return result;
    }



    /**
     * 始终显示
     * @param bean
     * @return
     */
    private boolean check1007(final RecommendDisplayBean bean){
        // No condition: this card always passes.
        return true;
    }



    /**
     * 内存占用较高时显示
     * @param bean
     * @return
     */
    private boolean check3002(final RecommendDisplayBean bean){
        boolean result = false;
        int userPercent;
        try{
            Bundle result1 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 0, null);
            // If the module call fails or returns null, userPercent becomes 0, which makes percent
            // 100 and hides the card.
            userPercent = result1.getInt("result");
        }catch(Exception e)
        {
            userPercent = 0;
        }
        // Shown when 100 minus the module value is under 30, e.g. a value of 75 gives 25, which is
        // shown with 25 in the title.
        int percent = 100-userPercent;
        if (percent < 30){
            result = true;
            bean.title = formatString(bean.title, percent);
        }
        return result;
    }

    /**
     * 上次加速超过7天，并且内存占用超过20%
     * @param bean
     * @return
     */
    private boolean check3003(final RecommendDisplayBean bean){
        boolean result = false;
        long lastBoostTime = 0;
        int percent=0;
        try{
            Bundle result1 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 3, null);
            // If either module call fails, the value it should set stays 0, and a zero time or
            // percent keeps the card hidden.
            lastBoostTime = result1.getLong("result");
            result1 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boost", 0, null);
            percent = result1.getInt("result");
        } catch (Exception e) {
             e.printStackTrace();
        }
        long currentTime = System.currentTimeMillis();

        long date = currentTime-lastBoostTime;

        if (lastBoostTime != 0) {
            // Needs more than 7 whole days, so at least 8 after truncation, and a module value
            // above 20. The day count goes into the title.
            if (date/(24*60*60*1000)>7 && percent>20) {
                    result = true;
                    bean.title = formatString(bean.title, date/(24*60*60*1000));
            }
        }
        return result;
    }

    /**
     * 电量优化提示卡片
     * @param bean
     * @return
     */
    private boolean check3004(final RecommendDisplayBean bean){
        boolean result = false;
        int avg = 0;
        try {
            Bundle result2 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 2, null);
            avg = result2.getInt("result");

        } catch (Exception e) {

        }
        // Any value other than exactly 3 shows the card, including the default 0 left when the
        // module call fails.
        if(avg!= 3){
            result = true;
        }
        return result;
    }

    /**
     * 防盗拍照卡片
     *  @return
     */
    private boolean check3006(final RecommendDisplayBean bean){
        boolean result = false;
        boolean show = false;
        try {
            Bundle result1 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 4, null);
            show = result1.getBoolean("result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shown unless the module reports true, so a failed call leaves show false and still shows
        // the card.
        if (!show){
            result = true;
        }
        return result;
    }

    /**
     *防盗
     */
    private boolean check3007(final RecommendDisplayBean bean){
        boolean result = false;
        boolean cameraOn=false;
        try {
            Bundle result1 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 8, null);
            cameraOn = result1.getBoolean("result");
        } catch (Exception e) {

        }
        // As in check3006, a failed call leaves cameraOn false, so the card is shown.
        if (!cameraOn){
            result = true;
        }
        return result;
    }


    /**
     * 扫描后有病毒存在，需要显示一个病毒卡片
     * @param bean
     * @return
     */
    private boolean check7002(final RecommendDisplayBean bean){
        boolean result = false;
        // Shown only when the stored count is positive, with the count formatted into the title.
        int count = VirusCountStore.getVirusCount();
        if (count > 0){
            result = true;
            bean.title = formatString(bean.title, count);
        }
        return result;
    }

    /**
     * 手机过热保护
     * @param bean
     * @return
     */
    private boolean check8002(final RecommendDisplayBean bean){
        boolean result = false;
        try{
            Bundle result1 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 2, null);
            // The first module result must be above 50. A second call then passes that value under
            // "temp" and gets a string to put into the title.
            int heat = result1.getInt("result");
            if (heat > 50){
                Bundle bundle = new Bundle();
                bundle.putInt("temp", heat);
                // Any exception in either call leaves result false, even after the first value
                // passed the test.
                result1 = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 3, bundle);
                String resultTemp = result1.getString("result");
                result = true;
                bean.title = formatString(bean.title, resultTemp);
            }
        }catch(Exception e)
        {
        }
        return result;
    }

    /**
     * 全屏卡片，不需要判断条件
     * @param bean
     * @return
     */
    private boolean check9001(final RecommendDisplayBean bean){
        boolean result = false;

        // Always passes.
        result = true;

        return result;
    }

    /**
     *没有权限时显示卡片
     * */
    private boolean check11001(final RecommendDisplayBean bean) {
        // 如果权限没有，提示用户去申请
        if (Build.VERSION.SDK_INT > 18 && !DeviceUtils.hasPermission(SpaceApplication.getContext())) {
            // Passes only above API level 18 and when DeviceUtils reports the permission missing,
            // so on level 18 or lower this card is never shown.
            return true;
        }
        return false;

    }

    /** format the given string with args */
    private String formatString(String format, Object... args) {
        // The bean's title is used as the format string. A mismatch with the arguments throws,
        // which fails the calling check through doRunCheck's catch and leaves the title unchanged.
        return String.format(format, args);
    }
}
