/*
 * Shows the home menu page: a summary of days since install, an animated count of cleaned space,
 * and five tappable rows for rate, settings, update, feedback and about. Rows are configured once
 * when the view is created, and each tap reports a PageEvent before it opens its screen. The
 * summary and the cleaned-space number are refreshed only while the fragment is both resumed and
 * visible to the user, from onResume or setUserVisibleHint. Last-reported values suppress
 * duplicate analytics events, and a receiver for CLOSE_SYSTEM_DIALOGS is registered in
 * onActivityCreated and unregistered in onDestroy.
 */
package com.ralrobex.spaceplus.main.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.utils.CommonUtils;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.main.misc.InstallDateUtils;
import com.ralrobex.spaceplus.main.view.numbertv.RiseNumberTextView;
import com.ralrobex.spaceplus.setting.SettingActivity;
import com.ralrobex.spaceplus.setting.about.AboutActivity;
import com.ralrobex.spaceplus.setting.feedback.FeedbackActivity;
import com.ralrobex.spaceplus.setting.update.UpdateChecker;
import com.ralrobex.spaceplus.setting.update.bean.UpdateBean;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.analytics.GoogleAnalyticsHelper;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.config.ConfigKeys;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.shortcut.JunkLauncher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MainMenuFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Cleaned size in bytes from the last refresh; updateMemoryNumber compares it to decide
     * between a static redraw and a new animation.
     */
    long lastMemorySize;
    @ViewId(R.id.va)
    private TextView summaryText;
    @ViewId(R.id.vb)
    private RiseNumberTextView memoryNumber;
    @ViewId(R.id.vc)
    private RelativeLayout rateLayout;
    @ViewId(R.id.ve)
    private RelativeLayout updateLayout;
    @ViewId(R.id.vf)
    private RelativeLayout feedbackLayout;
    @ViewId(R.id.vg)
    private RelativeLayout aboutLayout;
    @ViewId(R.id.vd)
    private RelativeLayout settingLayout;

    /**
     * Set in onResume and cleared in onPause, so a visibility hint received while paused does not
     * refresh the page.
     */
    private boolean resumed;
    boolean animationPending;

    /**
     * Arguments key set to true on stop or state save, so later code reading the arguments can
     * tell the page has already been shown.
     */
    private final String showedKey = "ISSHOWED";

    /**
     * These four fields start at 0 and hold the values last sent to DataReporter, so an event goes
     * out only when a value changes; a first refresh whose values are all 0 therefore reports
     * nothing.
     */
    private long lastReportedScanTime;
    private long lastReportedJunkSize;
    private long lastReportedMemory;
    private long lastReportedMemoryMb;

    public static MainMenuFragment newInstance(Entrys entrys) {
        MainMenuFragment fragment = new MainMenuFragment();
        fragment.setEntrys(entrys);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm;
    }

    @Override protected void onViewCreated(LayoutInflater inflater, Bundle savedInstanceState) {
        super.onViewCreated(inflater, savedInstanceState);
        initMenuItems();
    }

    @Override
    public void onClick(View v) {
        // The settings, feedback and about cases cast context to Activity, so this fragment must
        // be hosted by an Activity.
        switch (v.getId()) {
            case R.id.vc:
                PageEvent pageEvent = new PageEvent(getEntrys(), "5019",
                        "9","2");
                DataReporter.getInstance().report(pageEvent);

                // The caller class name is passed only when the host is a live Activity; otherwise
                // an empty name is sent.
                String name = "";
                if (context instanceof Activity && ((Activity) context).isFinishing() == false) {
                    name = context.getClass().getName();
                }
                JunkLauncher.launchHistory(context, "5019", "", name);
                break;

            case R.id.vd:
                // Google analytics of Setting
                GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("Setting"));
                PageEvent pageEventSet = new PageEvent(getEntrys(), "5019",
                        "5","2");
                DataReporter.getInstance().report(pageEventSet);
                SettingActivity.launch((Activity) context,"5019",((Activity) context).getClass().getName());
                break;

            case R.id.ve:
                // Store and preload builds go to the store page instead of running the in-app
                // update check.
                if (ConfigKeys.isStoreBuild() || ConfigKeys.isPreloadBuild()) {
                    CommonUtils.openStorePage(context);
                } else {
                    UpdateChecker updater = new UpdateChecker();
                    if (DebugUtils.isDebug()) {
                        NLog.e(TAG, "HandUpdate checkUpdate");
                    }
                    updater.checkUpdate(context);
                }

                // Google Analytics 点击查看更新按钮
                GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("Update"));
                PageEvent pageEventUpdate = new PageEvent(getEntrys(), "5019",
                        "6","2");
                DataReporter.getInstance().report(pageEventUpdate);
                break;

            case R.id.vf:
                GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("Feedback"));
                PageEvent pageEventFeedback = new PageEvent(getEntrys(), "5019",
                        "8","2");
                DataReporter.getInstance().report(pageEventFeedback);

                Intent intentFeedback = new Intent(context, FeedbackActivity.class);
                ActivityLauncher.startForResult((Activity) context, intentFeedback, 1,
                        FeedbackActivity.class.getName(), "5001",((Activity) context).getClass().getName());
                break;

            case R.id.vg:
                GoogleAnalyticsHelper.sendHit(GoogleAnalyticsHelper.buildEvent("About"));
                PageEvent pageEventAbout = new PageEvent(getEntrys(), "5019",
                        "7","2");
                DataReporter.getInstance().report(pageEventAbout);
                ActivityLauncher.start(context, AboutActivity.class, "5019",((Activity) context).getClass().getName());
                break;

            default:
                break;
        }
    }

    private void initMenuItems() {
        // Every row shows its top divider; only rate and about show a bottom divider, and update,
        // feedback and about indent the top divider.
        setupMenuItem(rateLayout, R.drawable.ns, R.string.sk, true, true, false);
        setupMenuItem(settingLayout, R.drawable.nu, R.string.sm,
                true, false, false);
        setupMenuItem(updateLayout, R.drawable.nv, R.string.sn, true, false, true);
        setupMenuItem(feedbackLayout, R.drawable.nt, R.string.sl,
                true, false, true);
        setupMenuItem(aboutLayout, R.drawable.nr, R.string.sj, true, true, true);
        memoryNumber.setStrFormate(ResourceUtils.getString(R.string.tb));
        // Starts at 0 with English grouping, so 1234 renders as "1,234" whatever the device
        // locale.
        memoryNumber.setNumber(0L);
        memoryNumber.setNumberFormat(
                new DecimalFormat("###,###", new DecimalFormatSymbols(Locale.ENGLISH)));
        memoryNumber.showNumber();

        // Must run after the rows are set up, because it looks up the dot view inside
        // updateLayout.
        showUpdateBadge();
    }

    /**
     * Shows the red dot on the update row when a stored version from the "update" preferences is
     * newer than the installed versionCode; the dot is only ever made visible here, never hidden.
     */
    private void showUpdateBadge() {
        if (updateLayout != null) {
            SharedPreferences p =
                    context.getSharedPreferences("update", Context.MODE_PRIVATE);
            String showVersionStr = p.getString("showVersion", "");
            String newVersionStr = p.getString("newVersion", "");
            UpdateBean showVersion = null;
            UpdateBean newVersion = null;
            // Nothing is checked when both stored strings are empty; a parse failure leaves that
            // version null so it is skipped.
            if (!showVersionStr.equals("") || !newVersionStr.equals("")) {
                Gson gson = new GsonBuilder().create();
                try {
                    showVersion = gson.fromJson(showVersionStr, UpdateBean.class);
                    newVersion = gson.fromJson(newVersionStr, UpdateBean.class);
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }

                PackageManager pm = context.getPackageManager();
                PackageInfo pi = null;
                try {
                    pi = pm.getPackageInfo(context.getPackageName(), 0);
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }

                if (DebugUtils.isDebug()) {
                    NLog.d(TAG, "versionCode compare");
                }

                View updateDot = updateLayout.findViewById(R.id.vv);
                if (pi != null) {
                    // Either stored version is enough. For example, an innerVersion of 42 against
                    // an installed versionCode of 40 shows the dot.
                    if (showVersion != null && showVersion.innerVersion > pi.versionCode) {
                        updateDot.setVisibility(View.VISIBLE);
                    }
                    if (newVersion != null && newVersion.innerVersion > pi.versionCode) {
                        updateDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (memoryNumber != null) {
            // Resets the view each time the fragment starts, so the next refresh runs the count
            // animation from a fresh state.
            memoryNumber.reset();
            memoryNumber.showNumber();
        }
    }

    /**
     * Fills the summary with the install-day count and reports the cleanable size and day count
     * when either has changed since the last report.
     */
    private void showJunkSummary() {
        DecimalFormat decimalFormat = new DecimalFormat("###,###", new DecimalFormatSymbols(Locale.ENGLISH));
        long execTime = InstallDateUtils.getInstalledDays(context);
        // A negative day count is shown and reported as 0.
        if (execTime < 0) {
            execTime = 0;
        }
        String summaryString = ResourceUtils.formatString(R.string.tc, decimalFormat.format(execTime));
        if (summaryString == null || summaryString.length() < 1) {
            return;
        }
        Spanned spanned;
        // API 24 and above need the flag overload; older releases only have the single-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            // for android N
            spanned = Html.fromHtml(summaryString, Html.FROM_HTML_MODE_COMPACT);
        } else {
            // backwards compatibility
            spanned = Html.fromHtml(summaryString);
        }
        summaryText.setText(spanned);

        final long cleanableSize = JunkLauncher.getCleanableSize(context);
        // Deduplicates reports: the pair is sent again only when the cleanable size or the day
        // count differs from what was last sent.
        if (lastReportedScanTime != cleanableSize || lastReportedJunkSize != execTime) {
            lastReportedScanTime = cleanableSize;
            lastReportedJunkSize = execTime;
            PageEvent pageEvent = new PageEvent(getEntrys(), "5019",
                    "3","1",String.valueOf(cleanableSize));
            DataReporter.getInstance().report(pageEvent);

            PageEvent pageEventDays = new PageEvent(getEntrys(), "5019",
                    "11","1",String.valueOf(execTime));
            DataReporter.getInstance().report(pageEventDays);
        }
    }

    /**
     * Shows the cleaned size in MiB and animates it only when it has changed or the application
     * has asked for a refresh.
     */
    private void updateMemoryNumber() {
        long cleanedSize = getCleanedSize();

        if (memoryNumber != null) {
            // Divides by 1 MiB (1,048,576), e.g. 8,388,608 gives 8.
            long szMb = cleanedSize / (1024 * 1024);
            memoryNumber.setNumber(szMb);
            // Compares the raw byte count: a value below 100 gets duration 1000, anything from 100
            // up gets 2000.
            if (cleanedSize < 100) {
                memoryNumber.setDuration(1000);
            } else {
                memoryNumber.setDuration(2000);
            }

            // With the same size and no pending refresh the number is simply redrawn; otherwise
            // the new size is stored, the refresh flag is cleared and the animation starts.
            if (cleanedSize == lastMemorySize && !SpaceApplication.getInstance().needsCleanedSizeRefresh()) {
                memoryNumber.showNumber();  // first showing last cleaned size
            } else {
                lastMemorySize = cleanedSize;
                animationPending = false;
                SpaceApplication.getInstance().setNeedsCleanedSizeRefresh(false);
                memoryNumber.start();
            }

            // Both the byte value and the MiB value are sent, but only when either differs from
            // the last report.
            if (lastReportedMemory != cleanedSize || lastReportedMemoryMb != szMb) {
                lastReportedMemory = cleanedSize;
                lastReportedMemoryMb = szMb;
                PageEvent pageEventSaved = new PageEvent(getEntrys(), "5019",
                        "4","1",String.valueOf(cleanedSize));
                DataReporter.getInstance().report(pageEventSaved);

                PageEvent pageEventSavedMb = new PageEvent(getEntrys(), "5019",
                        "12","1",String.valueOf(szMb));
                DataReporter.getInstance().report(pageEventSavedMb);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveShowedFlag();
    }

    @Override
    public void onStop() {
        super.onStop();
        saveShowedFlag();
    }

    /**
     * Does nothing when the fragment was created without arguments.
     */
    private void saveShowedFlag() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean(showedKey, true);
        }
    }

    private long getCleanedSize() {
        return JunkLauncher.getCleanedSize(context);
    }

    /**
     * Fills one menu row from its icon and title resources, sets its dividers and routes its taps
     * to onClick.
     */
    private void setupMenuItem(RelativeLayout view, @DrawableRes int iconRes, @StringRes int titleRes,
                               boolean showTopLine, boolean showBottomLine, boolean indentLine) {
        ImageView icon = (ImageView) view.findViewById(R.id.vt);
        icon.setImageDrawable(ResourceUtils.getDrawable(iconRes));
        TextView text = (TextView) view.findViewById(R.id.vu);
        text.setText(ResourceUtils.getString(titleRes));
        View topLine = view.findViewById(R.id.vr);
        if (showTopLine) {
            topLine.setVisibility(View.VISIBLE);
            // The indent replaces the top divider's layout params, setting a left margin from
            // R.dimen.pc and zero margins on the other sides.
            if (indentLine) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(topLine.getLayoutParams());
                lp.setMargins(ResourceUtils.getDimension(R.dimen.pc), 0, 0, 0);
                topLine.setLayoutParams(lp);
            }
        } else {
            topLine.setVisibility(View.GONE);
        }

        View bottomLine = view.findViewById(R.id.vw);
        if (showBottomLine) {
            bottomLine.setVisibility(View.VISIBLE);
        } else {
            bottomLine.setVisibility(View.GONE);
        }
        view.setOnClickListener(this);
    }

    /**
     * 接收Home键广播
     */
    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null) {
            try {
                // Unregistering can throw, for example if registration was skipped because context
                // was null at onActivityCreated; the exception is only logged.
                context.unregisterReceiver(closeDialogReceiver);
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.e(TAG, e);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when visible and resumed. A hint that arrives while paused does nothing,
        // and onResume refreshes the page when it is already visible.
        if (resumed && isVisibleToUser) {

            showJunkSummary();

            updateMemoryNumber();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Clears the pending flag each time the fragment resumes, before the refresh that may
        // start the animation.
        animationPending = false;
        if (getUserVisibleHint()) {
            showJunkSummary();
            updateMemoryNumber();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context != null) {
            context.registerReceiver(closeDialogReceiver, new IntentFilter(
                    "android.intent.action.CLOSE_SYSTEM_DIALOGS"));
        }
    }
}
