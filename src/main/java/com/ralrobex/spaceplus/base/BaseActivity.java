package com.ralrobex.spaceplus.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReportHelper;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResumePauseDispatcher;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.util.InjectUtil;
import com.ralsadex.mig.commonframework.base.permission.NotifyContext;
import com.ralsadex.mig.commonframework.base.permission.PermissionRequest;

/**
 * Base of the app's screens.
 * <ul>
 * <li>setContentView injects the fields marked with @ViewId.</li>
 * <li>The page entries (where the screen was opened from) come from the launch extras of
 * ActivityLauncher, or else from the entries recorded for this class; the subclasses read them
 * under several names (pageConfig, PageConfig, entryInfo, reportEntry, pageInfo, mActivity), all
 * one object.</li>
 * <li>The time between onResume and onPause is the page's stay; at onPause the page-time hooks
 * run (reportPageDuration, onPageLeave, reportPageTime, onPageEnd, onPageFinish: one hook under
 * five names, each calling the next).</li>
 * <li>Back: onBackPressed asks handleBackPressed (= onBackKey = onBackAction = onExit) first;
 * the action bar's up button runs onSupportNavigateUp (= onNavigateBack = setupPageEntry =
 * onPreparePageEntry = onTitleBackClick), which finishes the screen. Both return to the back-key
 * class when this screen is the task's only one.</li>
 * <li>Runtime permissions: the system's answer goes to the permission handler set by the
 * subclass (permissionHandler or permissionCallback).</li>
 * <li>The screen is registered with SpaceApplication while it exists.</li>
 * </ul>
 */
public class BaseActivity extends AppCompatActivity {

    protected String TAG = getClass().getSimpleName();

    /** This screen; the subclasses read it under these names. */
    protected Activity activity;
    protected Context context;
    protected Context mContext;
    protected Context appName;
    protected Context pageTag;

    /** The page entries; every name below is the same object. */
    protected Entrys pageConfig;
    protected Entrys PageConfig;
    protected Entrys entryInfo;
    protected Entrys reportEntry;
    protected Entrys pageInfo;
    protected Entrys mActivity;

    protected PermissionRequest permissionRequest;
    protected NotifyContext permissionHandler;
    protected NotifyContext permissionCallback;

    private boolean resumed;
    private long resumeTime;
    private long stayDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // watches the app's screens from the first one on
        ResumePauseDispatcher.getInstance();
        super.onCreate(savedInstanceState);
        activity = this;
        context = this;
        mContext = this;
        appName = this;
        pageTag = this;
        setEntrys(readEntrys(getIntent()));
        SpaceApplication application = SpaceApplication.getInstance();
        if (application != null) {
            application.registerActivity(this);
        }
    }

    /**
     * The entries from the launch extras, else those recorded for this class, else empty ones.
     */
    private Entrys readEntrys(Intent intent) {
        if (intent != null && intent.hasExtra(ActivityLauncher.EXTRA_ENTRY)) {
            return new Entrys(intent.getStringExtra(ActivityLauncher.EXTRA_ENTRY),
                    intent.getStringExtra(ActivityLauncher.EXTRA_ENTRY_FUNC),
                    intent.getStringExtra(ActivityLauncher.EXTRA_BACKKEY));
        }
        Entrys recorded = DataReportHelper.getEntrys(getClass().getName());
        if (recorded != null) {
            return new Entrys(recorded.pageEntry, recorded.funEntry, recorded.backKey);
        }
        return new Entrys();
    }

    private void setEntrys(Entrys entrys) {
        pageConfig = entrys;
        PageConfig = entrys;
        entryInfo = entrys;
        reportEntry = entrys;
        pageInfo = entrys;
        mActivity = entrys;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        InjectUtil.injectViews(this, this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        InjectUtil.injectViews(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        resumeTime = SystemClock.elapsedRealtime();
        SpaceApplication application = SpaceApplication.getInstance();
        if (application != null) {
            application.setCurrentActivity(this);
            application.setForeground(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stayDuration = SystemClock.elapsedRealtime() - resumeTime;
        resumed = false;
        SpaceApplication application = SpaceApplication.getInstance();
        if (application != null) {
            application.setForeground(false);
        }
        reportPageDuration();
    }

    @Override
    protected void onDestroy() {
        SpaceApplication application = SpaceApplication.getInstance();
        if (application != null) {
            application.unregisterActivity(this);
        }
        super.onDestroy();
    }

    // ---- page time ----

    /**
     * Milliseconds between the last onResume and the following onPause (while resumed: until
     * now).
     */
    public long getStayDuration() {
        return resumed ? SystemClock.elapsedRealtime() - resumeTime : stayDuration;
    }

    public long getPageDuration() {
        return getStayDuration();
    }

    public int getStayTime() {
        return (int) getStayDuration();
    }

    /** Page-time hook, run at onPause. */
    protected void reportPageDuration() {
        onPageLeave();
    }

    protected void onPageLeave() {
        reportPageTime();
    }

    protected void reportPageTime() {
        onPageEnd();
    }

    protected void onPageEnd() {
        onPageFinish();
    }

    protected void onPageFinish() {
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "page %s stayed %d ms", TAG, getStayDuration());
        }
    }

    // ---- back ----

    @Override
    public void onBackPressed() {
        if (!handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * The back key; true when handled, false lets the screen close.
     */
    protected boolean handleBackPressed() {
        return onBackKey();
    }

    protected boolean onBackKey() {
        return onBackAction();
    }

    protected boolean onBackAction() {
        return onExit();
    }

    protected boolean onExit() {
        returnToBackKey();
        return false;
    }

    /**
     * The action bar's up button; finishes the screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        return onNavigateBack();
    }

    public boolean onNavigateBack() {
        return setupPageEntry();
    }

    public boolean setupPageEntry() {
        return onPreparePageEntry();
    }

    public boolean onPreparePageEntry() {
        return onTitleBackClick();
    }

    public boolean onTitleBackClick() {
        returnToBackKey();
        finish();
        return true;
    }

    /**
     * A screen opened on its own (from a notification, a shortcut) opens its back-key screen on
     * leaving, so that the app does not close with it.
     */
    private void returnToBackKey() {
        if (!isTaskRoot() || pageConfig == null || TextUtils.isEmpty(pageConfig.backKey)
                || pageConfig.backKey.equals(getClass().getName())) {
            return;
        }
        try {
            Class<?> cls = Class.forName(pageConfig.backKey);
            if (Activity.class.isAssignableFrom(cls)) {
                ActivityLauncher.startActivity(this, new Intent(this, cls));
            }
        } catch (ClassNotFoundException e) {
            // a back key that names no screen ("main_back_entry"): the app just closes
        }
    }

    // ---- permissions ----

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHandler != null) {
            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (permissionCallback != null && permissionCallback != permissionHandler) {
            permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // ---- toasts and titles ----

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void setTitleText(int resId) {
        setTitleText(getString(resId));
    }

    public void setTitleText(CharSequence title) {
        setTitle(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void setActionBarTitle(int resId) {
        setTitleText(resId);
    }

    public void setActionBarTitle(CharSequence title) {
        setTitleText(title);
    }

    public void setPageTitle(int resId) {
        setTitleText(resId);
    }

    public void setToolbarTitle(int resId) {
        setTitleText(resId);
    }

    public void setToolbarTitle(CharSequence title) {
        setTitleText(title);
    }

    /**
     * Colours the action bar and the status bar.
     */
    public void setBarColor(int color) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
        }
        getWindow().setStatusBarColor(color);
    }

    /**
     * The window's top view, for anchoring popups.
     */
    public View getRootView() {
        return getWindow().getDecorView();
    }
}
