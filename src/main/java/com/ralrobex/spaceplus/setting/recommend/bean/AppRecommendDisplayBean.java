/*
 * Recommendation card for another app whose button either launches that app or opens its Google
 * Play page. updateActionState checks whether packageName is installed and flips state and
 * btnContent between OPEN and DOWNLOAD. doAction then reads state to pick the path. Since state
 * starts as OPEN, calling doAction before updateActionState tries to launch the app, and nothing
 * happens when the package has no launch intent.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrobex.color.StringRes;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.CommonUtils;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * 应用推荐卡片
 */
public class AppRecommendDisplayBean extends RecommendDisplayBean {

    /**
     * OPEN: the app is installed and the button opens it; DOWNLOAD: the button opens its store page.
     */
    public enum RecommendStatus {
        OPEN, DOWNLOAD
    }


    /**
     * 推荐状态
     */
    public RecommendStatus state = RecommendStatus.OPEN;

    @Override
    public String toString() {
        // Prints the base class name and labels title as name; packageName and state are left out.
        return "RecommendDisplayBean{" +
                "icon=" + icon +
                ", name='" + title + '\'' +
                ", target=" + target +
                '}';
    }

    /**
     * APK包名
     */
    public String packageName;
    /**
     * APK名称
     */
    public String tipName;

    @Override
    public Intent doAction(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (state == RecommendStatus.OPEN) {
            openApp(activity, packageName);
        } else if (state == RecommendStatus.DOWNLOAD) {
            // The referrer is already percent-encoded and begins with '&'; it is handed unchanged
            // to CommonUtils.startGooglePlay.
            String referrer = "&referrer=utm_source%3Dcom.apps.go.clean.boost.master" + "%26utm_medium%3Dscan%2520results%26utm_content%3Dkeep%2520infected%2520files%2520away%2520from%2520you";
            openGooglePlay(activity, packageName, referrer);
        }

        // Both branches start the activity themselves, so callers always get null here, unlike the
        // base class, which returns an intent.
        return null;
    }


    /**
     * 更新推荐状态为下载或者打开
     */
    public void updateActionState() {
        // Without a package name there is nothing to check, so state and button text stay as they
        // are.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // btnContent is rewritten only when the install status disagrees with state; a card
        // already in the matching state keeps its current label.
        if (state == RecommendStatus.DOWNLOAD) {
            boolean isInstalled = PackageUtils.isInstalled(SpaceApplication.getContext(), packageName);
            if (isInstalled) {
                this.state = RecommendStatus.OPEN;
                this.btnContent = ResourceUtils.getString(StringRes.result_antivirus_recommend_start_scan);
            }
        } else if (state == RecommendStatus.OPEN) {
            boolean isInstalled = PackageUtils.isInstalled(SpaceApplication.getContext(), packageName);
            if (!isInstalled) {
                this.state = RecommendStatus.DOWNLOAD;
                this.btnContent = ResourceUtils.getString(StringRes.result_antivirus_recommend_download);
            }
        }
    }

    /**
     * 启动googleplay的方法
     *
     * @param content       要在店铺中打开的包名
     * @param activity      当前activity
     * @param referrer_type referrer参数
     */
    private static void openGooglePlay(Activity activity, String content, String referrer_type) {
        if (!TextUtils.isEmpty(content) && activity != null && !activity.isFinishing()) {
            CommonUtils.startGooglePlay(activity, content, referrer_type);
        }
    }

    /**
     * 打开应用的方法
     *
     * @param activity 当前activity
     * @param content  要打开的应用包名
     */
    private static void openApp(Activity activity, String content) {
        if (!TextUtils.isEmpty(content) && activity != null && !activity.isFinishing()) {
            // getLaunchIntentForPackage returns null for a package that is missing or has no
            // launcher entry, and the launch is then skipped.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(content);
            if (intent != null) {
                // NEW_TASK starts the other app in its own task instead of on this activity's
                // stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                CommonUtils.startActivity(activity, intent);
            }
        }
    }
}
