/*
 * Shows the first-launch screen and decides whether the user must accept the privacy terms before
 * reaching MainActivity. onCreate first checks free space and hands low-storage cases to
 * UpdateNavigator; otherwise it starts analytics off the main thread, resets the launch count when
 * the config version changed, and either shows the acceptance layout or forwards to MainActivity
 * after a one-second delay. On both paths it then schedules the cloud config fetch and reports the
 * page event. Acceptance through the start button, or one already given, ends in enterMainActivity
 * followed by finish.
 */
package com.ralrobex.spaceplus.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsManager;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.main.misc.PrivacyHelper;
import com.ralrobex.spaceplus.setting.privacy.PrivacyActivity;
import com.ralrobex.spaceplus.setting.update.UpdateNavigator;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.mig.commonframework.core.ConfigKeys;
import com.ralsadex.mig.commonframework.core.TaskScheduler;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;

import app.shortcut.JunkLauncher;
import app.shortcut.QuickNotifyLauncher;

/**
 * 第一次启动APP，同意用户才能往后正常使用
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private final String tag = SplashActivity.class.getSimpleName();
    /**
     * Runs the delayed hand-off to MainActivity; its pending callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    @ViewId(value = R.id.uf)
    LinearLayout contentLayout;
    @ViewId(value = R.id.ug)
    Button startButton;
    @ViewId(value = R.id.uh)
    TextView privacyText;

    /**
     * Adds this screen's own duration event after the base class report.
     */
    @Override
    protected void reportPageDuration() {
        super.reportPageDuration();
        PageTimeEvent event = new PageTimeEvent("1", "1004", String.valueOf(getPageDuration()));
        DataReporter.getInstance().report(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ff);
        contentLayout = (LinearLayout) findViewById(R.id.uf);

        if (!hasEnoughStorage()) {
            UpdateNavigator.handleLowStorage(this);
        } else {
            TaskScheduler.execute(new Runnable() {
                @Override
                public void run() {
                    AnalyticsManager.getInstance().init(SpaceApplication.getAppContext());
                }
            });
            CloudControlManager.getInstance().setSplashEnabled(true);
            // A saved version that differs from the current config version marks an updated app;
            // the saved version is then replaced and the launch count starts again from 0.
            if (CloudControlManager.getInstance().getSavedVersion() !=
                    ConfigKeys.getConfigVersion()) {
                // 本地版本号已经被更新,重置启动次数
                CloudControlManager.getInstance().setSavedVersion(ConfigKeys
                        .getConfigVersion());
                CloudControlManager.getInstance().setLaunchCount(0);
            }
            // setupViews uses startButton and privacyText without a null check, so they must
            // already be bound from their ViewId annotations.
            setupViews();
            if (!PrivacyHelper.getInstance().isPrivacyAccepted()) {
                contentLayout.setVisibility(View.VISIBLE);
                // 初次启动页面曝光
                PageEvent event = new PageEvent("1", "1001", "3", "2");
                DataReporter.getInstance().report(event);
            } else {
                // INVISIBLE hides the layout but keeps its space; acceptance is written again, and
                // after 1000 ms the runnable opens MainActivity and finishes this activity.
                contentLayout.setVisibility(View.INVISIBLE);
                PrivacyHelper.getInstance().setPrivacyAccepted(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enterMainActivity();
                        finish();
                    }
                }, 1000);
            }
        }
        scheduleStartup();
        PageEvent event = new PageEvent("1", "1004", "", "1");
        DataReporter.getInstance().report(event);
    }

    /**
     * Builds the tagline as HTML font spans: the first word uses color ur and the next three share
     * color lz, each followed by a space except the last.
     */
    private void setupViews() {
        startButton.setOnClickListener(this);
        privacyText.setOnClickListener(this);

        String clean = ResourceUtils.getString(R.string.uw);
        String boost = ResourceUtils.getString(R.string.uu);
        String cool = ResourceUtils.getString(R.string.ux);
        String phone = ResourceUtils.getString(R.string.uv);

        String html = "" +
                "<html>" +
                "<body>" +
                "<font color=" + ResourceUtils.getColorHex(R.color.ur) + ">" + clean + " </font>" +
                "<font color=" + ResourceUtils.getColorHex(R.color.lz) + ">" + boost + " </font>" +
                "<font color=" + ResourceUtils.getColorHex(R.color.lz) + ">" + cool + " </font>" +
                "<font color=" + ResourceUtils.getColorHex(R.color.lz) + ">" + phone + "</font>" +
                "</body>" +
                "</html>";

        privacyText.setText(Html.fromHtml(html));
    }

    public void scheduleCloudConfig() {
        TaskScheduler.schedule(new CloudConfigTask());
    }


    private void scheduleStartup() {
        scheduleCloudConfig();
    }

    boolean hasEnoughStorage() {
        // Passes only when JunkLauncher.getMemoryGain returns at least 10485760 (10 × 1024 ×
        // 1024); an exactly equal value counts as enough.
        long available = JunkLauncher.getMemoryGain();
        return available >= 10485760;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks cancels a pending delayed start, so a destroyed splash does not
        // still launch MainActivity a second later.
        handler.removeCallbacksAndMessages(null);
    }

    final void enterMainActivity() {
        ActivityLauncher.launchActivity(this, MainActivity.class, "1004",
                SplashActivity.class.getName());
        MainActivity.sNeedReport = true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ug:
                // 允许协议
                PrivacyHelper.getInstance().setPrivacyAccepted(true);
                enterMainActivity();
                PageEvent event = new PageEvent("1", "1001", "1", "2");
                DataReporter.getInstance().report(event);
                CloudControlManager.getInstance().setSavedVersion(ConfigKeys.getLastVersion());
                // When the quick notify is showing it is started, its report marks isRemain "2" if
                // the count already exceeds the maximum and "1" otherwise (a count of 3 with a
                // maximum of 3 gives "1"), and it is then stopped.
                if (QuickNotifyLauncher.isQuickNotifyShowing()) {
                    String isRemain;
                    QuickNotifyLauncher.startQuickNotifyTask(SplashActivity.this);
                    if (QuickNotifyLauncher.getQuickNotifyCount() >
                            QuickNotifyLauncher.getMaxNotifyCount()) {
                        isRemain = "2";
                    } else {
                        isRemain = "1";
                    }
                    PageEvent event_quick = new PageEvent("null", "5021", "1",
                            "1", isRemain);
                    DataReporter.getInstance().report(event_quick);
                    QuickNotifyLauncher.stopQuickNotify(
                            SplashActivity.this);
                }
                finish();
                break;
            // The privacy text opens PrivacyActivity without finishing, so going back returns to
            // this screen with the start button still available.
            case R.id.uh:
                Intent intent = new Intent();
                intent.setClass(SplashActivity.this, PrivacyActivity.class);
                PageEvent even = new PageEvent("1", "1001", "2", "2");
                DataReporter.getInstance().report(even);
                startActivity(intent);
                break;
        }
    }
}
