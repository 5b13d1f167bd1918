/*
 * Builds the preset result-page recommendation cards, one static method per card code. Each method
 * fills a new bean with a drawable resource id, localized title, content and button text, and, for
 * most cards, a module target. Parameterised builders insert the caller's already formatted text
 * into the title pattern with String.format. Cards that toggle a setting use
 * SettingRecommendDisplayBean and add a resultPrompt. The methods keep no state, so each call
 * returns an independent object.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import com.ralrobex.color.DrawableRes;
import com.ralrobex.color.StringRes;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ModuleTargets;

public class DisplayFactory {

    public static final int BOOST = 1;
    public static final int JUNK = 2;
    public static final int APPMGR = 3;


    public static RecommendDisplayBean BoostDisplayBean() {
        RecommendDisplayBean displayBean = new RecommendDisplayBean();


        return displayBean;
    }


    // 伪方法
    public static RecommendDisplayBean JunkDisplayBean() {
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 9001
     */
    public static RecommendDisplayBean resultCardBean9001() {
        // iconDefaultId carries a drawable resource id while icon keeps its empty default. This
        // card points at the app manager module and uses the app manager action label.
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_mgr_normal;
        displayBean.code = 9001;
        displayBean.title = ResourceUtils.getString(StringRes.result_9001_title);
        displayBean.content = ResourceUtils.getString(StringRes.result_9001_content);
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_recommend_app_mgr_action);
        displayBean.target = ModuleTargets.APP_MGR;
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 1007
     *
     * @return RecommendDisplayBean
     */
    public static RecommendDisplayBean resultCardBean1007() {
        // The deep-clean card shares the clean-now button label with the junk cards 1002 to 1005
        // but targets DEEP_CLEAN.
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_deep_clean;
        displayBean.code = 1007;
        displayBean.title = ResourceUtils.getString(StringRes.result_1007_title);
        displayBean.content = ResourceUtils.getString(StringRes.result_1007_content);
        displayBean.target = ModuleTargets.DEEP_CLEAN;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_junk_clean_clean_now);
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 1006
     */
    public static RecommendDisplayBean resultCardBean1006() {
        // The content string is loaded before the bean is built. target is not set here, so it
        // keeps its empty default unless SettingRecommendDisplayBean assigns one.
        String content = ResourceUtils.getString(StringRes.result_1006_content);
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.title = ResourceUtils.getString(StringRes.result_1006_title);
        displayBean.iconDefaultId = DrawableRes.result_auto_clean;
        displayBean.content = content;
        displayBean.code = 1006;
        displayBean.resultPrompt = ResourceUtils.getString(StringRes.result_1006_title_finish);
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_recommend_auto_clean_des_action);
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 3006
     */
    public static RecommendDisplayBean resultCardBean3006() {
        // Same shape as 1006, but with the auto-boost icon, texts and button label.
        String content = ResourceUtils.getString(StringRes.result_3006_content);
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.code = 3006;
        displayBean.iconDefaultId = DrawableRes.result_auto_boost;
        displayBean.title = ResourceUtils.getString(StringRes.result_3006_title);
        displayBean.content = content;
        displayBean.resultPrompt = ResourceUtils.getString(StringRes.result_3006_title_finish);
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_recommend_auto_boost_des_action);
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 3007
     */
    public static RecommendDisplayBean resultCardBean3007() {
        // Lock-screen boost card; its button reuses the auto-boost action label from 3006, and
        // only its finish prompt has its own 3007 resource.
        String content = ResourceUtils.getString(StringRes.result_lock_screen_bst_desc);
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.code = 3007;
        displayBean.iconDefaultId = DrawableRes.result_lock_screen_bst;
        displayBean.title = ResourceUtils.getString(StringRes.result_lock_screen_bst);
        displayBean.content = content;
        displayBean.resultPrompt = ResourceUtils.getString(StringRes.result_3007_title_finish);
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_recommend_auto_boost_des_action);
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 3004
     */
    public static RecommendDisplayBean resultCardBean3004() {
        // Super-boost settings card with its own finish prompt and action label; like 1006, it
        // sets no target.
        String content = ResourceUtils.getString(StringRes.result_3004_content);
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_super_boost;
        displayBean.code = 3004;
        displayBean.title = ResourceUtils.getString(StringRes.result_3004_title);
        displayBean.resultPrompt = ResourceUtils.getString(StringRes.result_3004_title_finish);
        displayBean.content = content;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_recommend_super_boost_des_action);
        return displayBean;
    }

    /**
     * create CpuFahrenheitDisplayBean
     */
    public static CpuFahrenheitDisplayBean turnTempBean() {
        CpuFahrenheitDisplayBean displayBean = new CpuFahrenheitDisplayBean();

        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 8002
     * @param degrees temperature value
     */
    public static RecommendDisplayBean resultCardBean8002(String degrees) {
        // Both unit branches below share this content text, target, code and button label; only
        // the title differs.
        String content = ResourceUtils.getString(StringRes.result_8002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_cpu_cold;

        // 0 = Celsius, otherwise Fahrenheit
        int resultInt = 0 ;
        // If the delegate call throws DelegateException, the trace is printed and resultInt stays
        // 0, so the title falls back to Celsius.
        try {
            resultInt = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 5, null).getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        if (resultInt == 0) {
            // The unit sign is joined to the pattern before formatting, so degrees fills the
            // placeholder and the sign follows it; with a pattern ending in %s and degrees "45",
            // the title ends "45℃".
            displayBean.title = String.format(ResourceUtils.getString(StringRes.result_8002_title) +  "℃", degrees);
        }
        else{
            displayBean.title = String.format(ResourceUtils.getString(StringRes.result_8002_title)+ "℉", degrees);
        }
        displayBean.content = content;
        displayBean.target = ModuleTargets.CPU;
        displayBean.code = 8002;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_8002_action);
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 11001
     */
    public static RecommendDisplayBean resultCardBean11001() {
        // Notification card targeting NOTIFICATION, though its button uses the app manager action
        // label.
        String content = ResourceUtils.getString(StringRes.result_11001_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_notify_toomuch;
        displayBean.title = ResourceUtils.getString(StringRes.result_11001_title);
        displayBean.content = content;
        displayBean.target = ModuleTargets.NOTIFICATION;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_recommend_app_mgr_action);
        displayBean.code = 11001;
        return displayBean;
    }

    /**
     * create RecommendDisplayBean for type 3005
     */
    public static RecommendDisplayBean resultCardBean3005() {
        // This settings card, unlike 1006, 3004, 3006 and 3007, also gets a BOOST target and
        // reuses the auto-clean action label.
        String content = ResourceUtils.getString(StringRes.result_3005_content);
        SettingRecommendDisplayBean displayBean = new SettingRecommendDisplayBean();
        displayBean.title = ResourceUtils.getString(StringRes.result_3005_title);
        displayBean.iconDefaultId = DrawableRes.result_onekey_boost;
        displayBean.content = content;
        displayBean.target = ModuleTargets.BOOST;
        displayBean.resultPrompt = ResourceUtils.getString(StringRes.result_3005_title_finish);
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_recommend_auto_clean_des_action);
        // The card is marked through type "3005" rather than code, so code keeps its default of 0.
        displayBean.type="3005";
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 7002
     *
     * @param virusCount number of viruses
     * @return RecommendDisplayBean
     */
    public static RecommendDisplayBean resultCardBean7002(String virusCount) {
        String content = ResourceUtils.getString(StringRes.result_7002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        // virusCount is passed as a String, so the title pattern has to take it with a string
        // conversion such as %s; a %d there would throw IllegalFormatConversionException.
        displayBean.title = String.format(ResourceUtils.getString(StringRes.result_7002_title), virusCount);
        displayBean.iconDefaultId = DrawableRes.result_virus;
        displayBean.content = content;
        displayBean.target = ModuleTargets.ANTIVIRUS;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_7002_action);
        displayBean.code = 7002;
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 1005
     *
     * @param sizeAndUnit size with unit
     */
    public static RecommendDisplayBean resultCardBean1005(String sizeAndUnit) {
        // The junk cards 1002 to 1005 share target JUNK and the clean-now label and differ only in
        // icon, texts and code; sizeAndUnit arrives already formatted, for example "1.2 GB".
        String content = ResourceUtils.getString(StringRes.result_1005_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_clean_5percent;
        displayBean.title = String.format(ResourceUtils.getString(StringRes.result_1005_title), sizeAndUnit);
        displayBean.content = content;
        displayBean.target = ModuleTargets.JUNK;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1005;
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 1004
     *
     * @param sizeAndUnit size with unit
     */
    public static RecommendDisplayBean resultCardBean1004(String sizeAndUnit) {
        // Seven-day junk variant; the same String-argument rule applies to its title pattern.
        String content = ResourceUtils.getString(StringRes.result_1004_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_clean_7day;
        displayBean.title = String.format(ResourceUtils.getString(StringRes.result_1004_title), sizeAndUnit);
        displayBean.content = content;
        displayBean.target = ModuleTargets.JUNK;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1004;
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 1003
     *
     * @param sizeAndUnit size with unit
     */
    public static RecommendDisplayBean resultCardBean1003(String sizeAndUnit) {
        // Low-space junk variant; the formatted size goes into the title only, and the content
        // text is fixed.
        String content = ResourceUtils.getString(StringRes.result_1003_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_clean_fewspace;
        displayBean.title = String.format(ResourceUtils.getString(StringRes.result_1003_title), sizeAndUnit);
        displayBean.content = content;
        displayBean.target = ModuleTargets.JUNK;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1003;
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 1002
     *
     * @param sizeAndUnit size with unit
     */
    public static RecommendDisplayBean resultCardBean1002(String sizeAndUnit) {
        // General junk variant of the same card shape.
        String content = ResourceUtils.getString(StringRes.result_1002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_clean_rubbish;
        displayBean.title = String.format(ResourceUtils.getString(StringRes.result_1002_title), sizeAndUnit);
        displayBean.content = content;
        displayBean.target = ModuleTargets.JUNK;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_junk_clean_clean_now);
        displayBean.code = 1002;
        return displayBean;
    }

    /**
     * create recommend object display by code = 3002
     *
     * @param memoryAvailable available memory
     */
    public static RecommendDisplayBean resultCardBean3002(String memoryAvailable) {
        // The boost cards 3002 and 3003 share target BOOST and the boost-now label; the caller
        // supplies memoryAvailable already as display text.
        String content = ResourceUtils.getString(StringRes.result_3002_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_boost_30percent;
        displayBean.title = String.format(ResourceUtils.getString(StringRes.result_3002_title), memoryAvailable);
        displayBean.content = content;
        displayBean.target = ModuleTargets.BOOST;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_boost_now);
        displayBean.code = 3002;
        return displayBean;
    }

    /**
     * create RecommendDisplayBean by code = 3003
     *
     * @param minute time value
     */
    public static RecommendDisplayBean resultCardBean3003(String minute) {
        // minute is inserted as text, so the caller decides its rounding and unit wording.
        String content = ResourceUtils.getString(StringRes.result_3003_content);
        RecommendDisplayBean displayBean = new RecommendDisplayBean();
        displayBean.iconDefaultId = DrawableRes.result_boost_7day;
        displayBean.title = String.format(ResourceUtils.getString(StringRes.result_3003_title), minute);
        displayBean.content = content;
        displayBean.target = ModuleTargets.BOOST;
        displayBean.btnContent = ResourceUtils.getString(StringRes.result_boost_now);
        displayBean.code = 3003;
        return displayBean;
    }
}
