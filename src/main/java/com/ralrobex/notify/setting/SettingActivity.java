/*
 * Settings screen for notification interception. It shows a loading view and starts a worker
 * thread whose SettingHandler builds the per-app interception list. The list comes back through
 * onInterceptionsLoaded, which moves to the main thread to fill SettingAdapter. A master switch
 * row toggles interception: turning it off needs a confirmation dialog, while turning it on takes
 * effect at once and starts the monitor service. Leaving through the Up button reports counts and
 * may open the intercept screen.
 */
package com.ralrobex.notify.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrobex.notify.core.NotifyGuideState;
import com.ralrobex.notify.menu.NotifyMenuRefresher;
import com.ralrobex.notify.permission.NotifyPermissionUtils;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.notify.intercept.NotifyInterceptActivity;
import com.ralrobex.notify.service.NotificationOperationService;
import com.ralrobex.notify.view.InterceptFrameLayout;
import com.ralrobex.notify.view.PermitCallback;
import com.ralrobex.notify.view.PermitDialog;
import com.ralrobex.notify.view.permit.GuideDialog;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.report.source.PageSource;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.ResStrings;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;
import com.ralrobex.spaceplus.junk.view.CustomLoading;
import com.ralrobex.spaceplus.setting.view.SlideSwitch;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.HashSet;
import java.util.List;

public class SettingActivity extends BaseActivity {

    public static final String TAG = SettingActivity.class.getSimpleName();

    private RecyclerView recyclerView;
    SettingAdapter adapter;
    SlideSwitch slideSwitch;
    private View switchLayout;
    TextView promptView;
    InterceptFrameLayout contentLayout;
    CustomLoading loadingView;
    FrameLayout loadingFrame;

    /**
     * onInterceptionsLoaded is called on the worker thread, so every view change it makes is
     * posted through this main-thread handler.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private String fromPage;
    /**
     * Runs on the worker thread started in onCreate; it is kept so that onDestroy can cancel the
     * load.
     */
    private SettingHandler handler;
    /**
     * Null until the switch is first turned off; onSupportNavigateUp checks it to see whether the
     * confirmation is showing.
     */
    PermitDialog permitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NotifyBoxResLayouts.notifybox_activity_setting);

        setActionBarTitle(ResStrings.notifybox_title_activity_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // This order matters: setupViews uses the views that initViews finds, and fromPage must be
        // read before onSupportNavigateUp compares it.
        readIntent();
        initViews();
        setupViews();

        // The thread must be started before getLooper is called, because HandlerThread only has a
        // looper once it is running.
        HandlerThread thread = new HandlerThread("anti_disturb_work");
        thread.start();

        handler = new SettingHandler(thread.getLooper(), this);
        // The load is queued after setupViews has created the adapter, so the result always has an
        // adapter to fill.
        handler.sendEmptyMessage(SettingHandler.MSG_LOAD_ALL_ANTI_DISTURB_FILTER_CATEGORY);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(SpaceCleanResourceIds.recycler_view);
        slideSwitch = (SlideSwitch) findViewById(SpaceCleanResourceIds.notify_switch);
        switchLayout = findViewById(SpaceCleanResourceIds.notify_switch_lay);
        promptView = (TextView) findViewById(SpaceCleanResourceIds.prompt_float);
        contentLayout = (InterceptFrameLayout) findViewById(SpaceCleanResourceIds.content_lay);
        loadingView = (CustomLoading) findViewById(SpaceCleanResourceIds.image_loading);
        loadingFrame = (FrameLayout) findViewById(SpaceCleanResourceIds.custom_loading_frame);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs on every return to the screen, so the screen also closes if permission was
        // revoked while it was in the background.
        if (!NotifyPermissionUtils.isPermissionGranted(this)) {
            finish();
        }
    }

    private void showGuideDialog() {
        // Shown at most once: the flag is cleared right after show, whether the user cancels the
        // dialog or not.
        if (NotifyGuideState.getInstance().isGuideNeeded()) {
            GuideDialog dialog = new GuideDialog(this);
            dialog.setContent(ResourceUtils.getString(ResStrings.notifybox_guide_tip));
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PageEvent event = new PageEvent("7003", "7011", "1", "2");
                    DataReporter.getInstance().report(event);
                }
            });
            dialog.show();
            NotifyGuideState.getInstance().setGuideNeeded(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel makes the worker loop stop at its next app, and removing messages drops a load
        // that has not started. Clearing uiHandler drops a posted result, so no view is touched
        // after destroy.
        if (handler != null) {
            handler.cancel();
            handler.removeCallbacksAndMessages(null);
        }

        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // fromPage stays null when there is no intent or no "from" extra.
            fromPage = intent.getStringExtra("from");
        }
    }

    private void setupViews() {
        loadingView.loading();
        loadingFrame.setVisibility(View.VISIBLE);

        // PageConfig is passed as the adapter's Entrys, so the adapter and this screen report the
        // same page entry.
        adapter = new SettingAdapter(this, PageConfig);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // the switch is toggled only through the layout click below
        slideSwitch.setSlideable(false);
        // Here and in both click branches, the switch state, the prompt visibility and the
        // intercept flag always change together: on hides the prompt and clears the flag, off
        // shows the prompt and sets it.
        if (NotifyDataCenter.getInstance().isInterceptSwitchOn(this)) {
            slideSwitch.setState(true);
            promptView.setVisibility(View.GONE);
            contentLayout.setIntercept(false);
        } else {
            slideSwitch.setState(false);
            promptView.setVisibility(View.VISIBLE);
            contentLayout.setIntercept(true);
        }
        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (slideSwitch.isChecked()) {// Checked -> Unchecked
                    PageEvent event = new PageEvent(getPageEntry(), "7003", "3", "2");
                    DataReporter.getInstance().report(event);

                    // The switch is only turned off in onAllow; onDeny leaves it on and stores
                    // nothing.
                    permitDialog = new PermitDialog(SettingActivity.this);
                    permitDialog.setCanceledOnTouchOutside(false);
                    permitDialog.setCallback(new PermitCallback() {
                        @Override
                        public void onAllow() {
                            slideSwitch.setState(false);
                            promptView.setVisibility(View.VISIBLE);
                            contentLayout.setIntercept(true);
                            // The stored flag is cleared and held notification entries are dropped
                            // only after the user confirms.
                            NotifyDataCenter.getInstance().setInterceptSwitch(SettingActivity.this, false);
                            NotifyDataCenter.getInstance().clearNotifyEntities();
                            //report 1,means yes to close button
                            PageEvent event = new PageEvent("7003", "7009", "1", "2");
                            DataReporter.getInstance().report(event);
                        }

                        @Override
                        public void onDeny() {
                            PageEvent event = new PageEvent("7003", "7009", "2", "2");
                            DataReporter.getInstance().report(event);
                        }
                    });
                    permitDialog.show();

                    // Reported when the dialog appears, separately from the allow or deny report.
                    PageEvent event1 = new PageEvent("7003", "7009", "", "3");
                    DataReporter.getInstance().report(event1);
                } else {                     // Unchecked -> Checked
                    slideSwitch.setState(true);
                    promptView.setVisibility(View.GONE);
                    contentLayout.setIntercept(false);
                    NotifyMenuRefresher.refresh(SettingActivity.this);
                    NotifyDataCenter.getInstance().setInterceptSwitch(SettingActivity.this, true);
                    PageEvent event = new PageEvent(getPageEntry(), "7003", "2", "2");
                    DataReporter.getInstance().report(event);

                    // Turning interception on needs no confirmation and starts the monitor service
                    // straight away.
                    NotificationOperationService.startMonitorService(SettingActivity.this);
                }
            }
        });
    }

    /**
     * Called from the worker thread and skipped if the screen is already finishing. The posted
     * runnable hides the loading view, hands the list to the adapter and only then offers the
     * guide dialog.
     */
    public void onInterceptionsLoaded(final List<Interception> interceptions) {
        if (!isFinishing()) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    loadingView.stop();
                    loadingFrame.setVisibility(View.GONE);

                    adapter.setInterceptions(interceptions);
                    adapter.notifyDataSetChanged();

                    showGuideDialog();
                }
            });
        }
    }

    public String getPageEntry() {
        return PageConfig.pageEntry;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Reports and the redirect run only when no confirmation dialog is showing. The super call
        // runs in every case.
        if (permitDialog==null || !permitDialog.isShowing()) {
            if (NotifyDataCenter.getInstance().isInterceptSwitchOn(this)) {
                PageEvent event = new PageEvent(getPageEntry(), "7003", "1", "1");
                DataReporter.getInstance().report(event);
            } else {
                PageEvent event = new PageEvent(getPageEntry(), "7010", "1", "1");
                DataReporter.getInstance().report(event);
            }

            // Opens the intercept screen on the way out unless the user came from it, and only
            // while interception is on.
            if (!NotifyInterceptActivity.class.getSimpleName().equals(fromPage)
                    && NotifyDataCenter.getInstance().isInterceptSwitchOn(this)) {
                ActivityLauncher.launch(this, NotifyInterceptActivity.class, "7003", PageSource.getCurrent());
            }

            // count includes enabled apps that are not pending, plus enabled pending apps whose
            // dismissed flag was set by a checkbox change in the adapter. Example: enabled
            // non-pending counts 1, enabled pending untouched counts 0, disabled counts 0, for a
            // total of 1.
            if (adapter != null) {
                final List<Interception> interceptions = adapter.getInterceptions();
                HashSet blockedNumber = new HashSet<>();
                int count = 0;
                if (interceptions != null) {
                    for (Interception interception : interceptions) {
                        if (interception.enabled) { // interception is on
                            if (interception.pending) {
                                if (interception.dismissed) {
                                    count ++;
                                    blockedNumber.add(interception.count);
                                }
                            } else {
                                count ++;
                                blockedNumber.add(interception.count);
                            }
                        }
                    }

                    // Sent only once the adapter holds a list, which means loading has finished.
                    PageEvent event = new PageEvent(getPageEntry(), "7003", "8", "1", String.valueOf(count));
                    DataReporter.getInstance().report(event);
                }
            }

            // Records this page's code as the previous entry.
            PageConfig.preEntry = "7003";
        }

        return super.onSupportNavigateUp();
    }

}
