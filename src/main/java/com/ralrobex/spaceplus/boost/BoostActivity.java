/*
 * Runs the boost page as a chain of handler messages. onCreate starts the header animation and the
 * scan, and the scan result comes back as message 4. Message 4 fills the adapter, then message 3
 * updates the header and the button. Check changes and whitelist additions resend message 3.
 * boost() starts the TaskRunner, removes the checked rows, then posts message 0 for the rocket.
 * The rocket's onCallback shows freedMemory. Opening the accessibility settings sets accessOpened,
 * and onResume checks it afterwards.
 */
package com.ralrobex.spaceplus.boost;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper;
import com.ralrobex.spaceplus.boost.adapter.BoostProcessAdapter;
import com.ralrobex.spaceplus.boost.adapter.OnProcessActionListener;
import com.ralrobex.spaceplus.boost.adapter.OnProcessCheckedListener;
import com.ralrobex.spaceplus.boost.engine.core.BoostResult;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.engine.process.ProcessGroup;
import com.ralrobex.spaceplus.boost.engine.scan.BoostCallback;
import com.ralrobex.spaceplus.boost.engine.scan.BoostEngine;
import com.ralrobex.spaceplus.boost.engine.task.TaskCallback;
import com.ralrobex.spaceplus.boost.engine.task.TaskRequest;
import com.ralrobex.spaceplus.boost.engine.task.TaskRunner;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.boost.view.ItemRemoveAnimator;
import com.ralrobex.spaceplus.boost.view.ProcessDetailDialog;
import com.ralrobex.spaceplus.boost.view.ProcessDetailListener;
import com.ralrobex.spaceplus.boost.view.ProcessItem;
import com.ralrobex.spaceplus.boost.view.rocket.RocketResultCallback;
import com.ralrobex.spaceplus.boost.view.rocket.RocketStateCallback;
import com.ralrobex.spaceplus.setting.whitelist.WhiteListActivity;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The boost page: scans the running apps (BoostEngine), lists them with their memory
 * (BoostProcessAdapter; white-listed apps are left out), and boosts the checked ones (TaskRunner)
 * with the rocket animation, then shows the memory freed. "mem_pre" is the used-memory percent the
 * caller showed. BoostHandler carries the steps: 2 the header turns in, 5 its number counts up,
 * 4 the scan has finished, 3 the checked size changed, 0 the rocket starts, 1 the boost was
 * cancelled (nothing checked).
 */
public class BoostActivity extends BaseActivity implements OnProcessCheckedListener,
        OnProcessActionListener, RocketResultCallback {

    /**
     * Intent extra key; the value is a bare number, e.g. "72", which the info line shows as "72%".
     */
    static final String EXTRA_MEM_PRE = "mem_pre";

    /**
     * Every step is posted through this handler, and onDestroy clears it so no queued step runs
     * after the page is gone.
     */
    final BoostHandler handler = new BoostHandler(this);
    BoostProcessAdapter adapter;
    RecyclerView recyclerView;
    View headerView;
    TextView numberView;
    TextView unitView;
    TextView infoView;
    TextView resultView;
    Button boostButton;
    View rocketView;
    public View dimLayer;
    /** -1 until the user asks for the super boost, then 1 while its settings are to be opened. */
    public int jumpToAccessType = -1;
    /** Set once the accessibility settings were opened from here. */
    boolean accessOpened = false;
    private OpenAccessReceiver accessReceiver;
    /**
     * Picks the "new" menu title while true; it is cleared when the menu item is tapped or the
     * super card's button is bound.
     */
    private boolean redPointShown = true;
    /**
     * Sum of the memory of the apps boosted in the last boost, excluding white-listed ones; it is
     * reset at each boost and shown when the rocket lands.
     */
    private long freedMemory;
    /**
     * Package names behind freedMemory, handed to the rocket for its icons.
     */
    private final ArrayList<String> boostedPackages = new ArrayList<String>();
    /**
     * Kept so onDestroy can cancel the count-up.
     */
    private ValueAnimator countAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost_activity_boost);
        setToolbarTitle(R.string.boost_title);
        headerView = findViewById(BoostViewIds.top_content);
        numberView = (TextView) findViewById(BoostViewIds.boost_view_number);
        unitView = (TextView) findViewById(BoostViewIds.boost_view_unit);
        infoView = (TextView) findViewById(BoostViewIds.boost_view_info);
        resultView = (TextView) findViewById(BoostViewIds.clean_complete);
        boostButton = (Button) findViewById(BoostViewIds.boost_btn);
        rocketView = findViewById(BoostViewIds.rocket_anim_view);
        dimLayer = findViewById(BoostViewIds.layout_dim);
        recyclerView = (RecyclerView) findViewById(BoostViewIds.recyclerView);

        String memPre = getIntent().getStringExtra(EXTRA_MEM_PRE);
        if (memPre != null) {
            infoView.setText(getString(R.string.boost_memory_used, memPre + "%"));
        }

        adapter = new BoostProcessAdapter(this);
        adapter.setCheckedListener(this);
        adapter.setItemListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new ItemRemoveAnimator());
        recyclerView.setAdapter(adapter);

        // Stays off until message 3 finds something checked.
        boostButton.setEnabled(false);
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boost();
            }
        });

        accessReceiver = new OpenAccessReceiver(this);
        // Listens for the in-app "intent_open_access_success" broadcast; on API 26 and up it
        // registers with the not-exported flag.
        IntentFilter filter = new IntentFilter("intent_open_access_success");
        if (Build.VERSION.SDK_INT >= 26) {
            registerReceiver(accessReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(accessReceiver, filter);
        }

        // The header animation is queued before the scan starts, so it plays while the scan runs.
        handler.sendEmptyMessage(2);
        startScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the accessibility settings with the service on: the super boost is on.
        if (accessOpened && isServiceEnabled()) {
            accessOpened = false;
            jumpToAccessType = -1;
            BoostPrefs.getInstance().setSuperAccelerateState(3);
            updateMenuUI();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops delayed steps such as 5 (count-up) and 0 (rocket) so none touch the views after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        if (accessReceiver != null) {
            ReceiverUtil.unregister(this, accessReceiver);
            accessReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(BoostMenuIds.boost_menu_toolbar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem superItem = menu.findItem(BoostViewIds.super_acc_icon);
        if (superItem != null) {
            boolean on = BoostTipsHelper.isAccessibilityReady();
            // Picks the title in priority order: on when the service is ready, else "new" while
            // the red point is shown, else off.
            superItem.setTitle(on ? R.string.boost_super_on : (redPointShown ? R.string.boost_super_new : R.string.boost_super_off));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == BoostViewIds.super_acc_icon) {
            hideRedPoint();
            // Settings open only while the service is off; otherwise the tap just clears the red
            // point and refreshes the title.
            if (!isServiceEnabled()) {
                jumpToAccessType = 1;
                openAccessibilitySetting(this);
                accessOpened = true;
            }
            updateMenuUI();
            return true;
        } else if (id == BoostViewIds.list) {
            WhiteListActivity.launch(this, "1002", getClass().getName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isServiceEnabled() {
        return AccessibilityHelper.isAccessibilityServiceEnabled(this, getPackageName(),
                MonitorAccessibilityService.class.getName());
    }

    final void startScan() {
        new BoostEngine(this, BoostTipsHelper.buildBoostTask()).start(new BoostCallback() {
            @Override
            public void onCallback(int errorCode, Object result) {
                // Keeps only non-ignored models. A result that is not a BoostResult gives an empty
                // list, so the page reports nothing to boost.
                List<ProcessModel> shown = new ArrayList<ProcessModel>();
                if (result instanceof BoostResult) {
                    for (ProcessModel model : ((BoostResult) result).getProcessModels()) {
                        if (!model.isIgnored()) {
                            shown.add(model);
                        }
                    }
                }
                // The list goes through the handler so onScanFinished does the adapter and view
                // work.
                handler.obtainMessage(4, shown).sendToTarget();
            }
        });
    }

    /** Message 4: the scan's apps, each checked as the user last chose, else as recommended. */
    final void onScanFinished(List<ProcessModel> models) {
        for (ProcessModel model : models) {
            int record = BoostRecordManager.getInstance().getBoostRecord(model.getPackageName());
            // Any other record value leaves the engine's own checked state.
            if (record == BoostRecordManager.RECORD_UNCHECKED) {
                model.setChecked(false);
            } else if (record == BoostRecordManager.RECORD_CHECKED) {
                model.setChecked(true);
            }
        }
        adapter.setProcesses(models);
        // The super card is never shown over an empty list.
        adapter.setSuperRecommend(!models.isEmpty() && BoostTipsHelper.shouldShowSuperTips());
        adapter.notifyDataSetChanged();
        if (models.isEmpty()) {
            infoView.setText(R.string.boost_nothing_to_boost);
        } else {
            infoView.setText(getString(R.string.boost_apps_running, models.size()));
        }
        handler.sendEmptyMessage(3);
    }

    /** Message 2: the header turns in, then its number counts up. */
    final void rotateDashIn() {
        ObjectAnimator turn = ObjectAnimator.ofFloat(headerView, "rotationX", 90f, 0f);
        turn.setDuration(300);
        turn.start();
        // The 300 ms delay matches the turn, so counting begins as the header lands.
        handler.sendEmptyMessageDelayed(5, 300);
    }

    /** Message 5: the number counts up to the checked size. */
    final void animateNumberCount() {
        // Read once at the start; checks changed during the count show only when message 3 runs.
        final long target = adapter.getSelectedMemory();
        countAnimator = ValueAnimator.ofFloat(0f, 1f);
        countAnimator.setDuration(600);
        countAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With a 200 MB target, an animated value of 0.5 shows 100 MB.
                showSize((long) (target * (Float) animation.getAnimatedValue()));
            }
        });
        countAnimator.start();
    }

    /** Message 3: the header shows the checked size and the button follows it. */
    final void onDashChange() {
        long selected = adapter.getSelectedMemory();
        showSize(selected);
        // A non-null selection list also enables the button, because boost() treats null as
        // nothing checked.
        boostButton.setEnabled(selected > 0 || adapter.getSelectedProcesses() != null);
    }

    private void showSize(long bytes) {
        String size = SizeFormatter.formatSize(bytes);
        // Splits at the last space, so "123.4 MB" shows "123.4" and "MB"; text without a space
        // fills the number and clears the unit.
        int split = size.lastIndexOf(' ');
        if (split > 0) {
            numberView.setText(size.substring(0, split));
            unitView.setText(size.substring(split + 1));
        } else {
            numberView.setText(size);
            unitView.setText("");
        }
    }

    @Override
    public void onProcessChecked(boolean checked, ProcessModel model) {
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onAction(ProcessItem item, final ProcessModel model) {
        ProcessDetailDialog dialog = new ProcessDetailDialog(this, model);
        dialog.setConfig(item);
        dialog.setListener(new ProcessDetailListener() {
            @Override
            public void onAddWhitelist(ProcessModel process) {
                // The app is white-listed, its row removed, and the header and button refreshed.
                BoostRecordManager.getInstance().addToWhiteList(process.getPackageName(), process.getLabel());
                adapter.removeProcess(process);
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onForceStop(ProcessModel process) {
                try {
                    // Opens the system details page for the package; a RuntimeException here, such
                    // as no page to open, is ignored.
                    startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", process.getPackageName(), null)));
                } catch (RuntimeException e) {
                    // no details page
                }
            }

            @Override
            public void onOtherAction(ProcessModel process) {
                // Other actions lead to the same details page.
                onForceStop(process);
            }
        });
        dialog.show();
    }

    /**
     * Stops the checked apps: their rows slide out one after another, the rocket flies and the
     * freed memory is shown.
     */
    final void boost() {
        List<ProcessModel> selected = adapter.getSelectedProcesses();
        // Null means nothing is checked: message 1 runs and nothing is stopped.
        if (selected == null) {
            handler.sendEmptyMessage(1);
            return;
        }
        // Disabled at once, so a second tap cannot start another boost.
        boostButton.setEnabled(false);
        freedMemory = 0;
        boostedPackages.clear();
        TaskRequest request = new TaskRequest();
        request.type = 1;
        ProcessGroup group = new ProcessGroup();
        group.processes = new ArrayList<ProcessModel>(selected);
        request.groups.put(request.type, group);
        for (ProcessModel model : selected) {
            // White-listed apps stay in the request group but add nothing to freedMemory or the
            // rocket's icons.
            if (!BoostRecordManager.getInstance().isWhiteListed(model.getPackageName())) {
                freedMemory += model.getMemorySize();
                boostedPackages.add(model.getPackageName());
            }
        }
        new TaskRunner(this, request).execute(new TaskCallback());

        for (int i = 0; i < selected.size(); i++) {
            ProcessModel model = selected.get(i);
            // Offset by one when the super card takes the first row. The position is worked out
            // again for each model, because each removal below shifts the rows after it.
            int position = adapter.getProcesses().indexOf(model) + (adapter.isSuperRecommend() ? 1 : 0);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // Gives the row its place i among the selected before its removal is posted.
            if (holder instanceof ProcessItem) {
                ((ProcessItem) holder).index = i;
            }
            adapter.removeProcess(model);
        }
        // the rocket takes off once the rows have slid out
        handler.sendEmptyMessageDelayed(0, 200 + selected.size() * 100);
    }

    /** Message 0: the rocket flies with the boosted apps' icons gathering into it. */
    final void startRocketAnimation() {
        rocketView.setVisibility(View.VISIBLE);
        RocketStateCallback rocket = (RocketStateCallback) rocketView;
        rocket.onDetailedResult(false, this, 0, true, 2000);
        // Passes the activity's own list, which the next boost clears.
        rocket.onList(boostedPackages);
    }

    /** Message 1: nothing was checked, so nothing is boosted. */
    final void onBoostCancelled() {
        rocketView.setVisibility(View.GONE);
        showToast(R.string.boost_nothing_checked);
    }

    /** The rocket has landed: the freed memory is shown. */
    @Override
    public void onCallback(boolean success, Object obj) {
        // Hides the list, button and rocket and shows the freed total both as text and in the
        // header number.
        rocketView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        boostButton.setVisibility(View.GONE);
        resultView.setText(getString(R.string.boost_freed_result, SizeFormatter.formatSize(freedMemory)));
        resultView.setVisibility(View.VISIBLE);
        infoView.setText(R.string.boost_completed);
        showSize(freedMemory);
    }

    public void openAccessibilitySetting(Context context) {
        AccessibilityHelper.openAccessibilitySettingsDefault(context);
    }

    /** The super boost card's enable button is bound; its red point has been seen. */
    public void bindEnableButton() {
        redPointShown = false;
    }

    /** The super boost card gives way while the user turns the service on in the settings. */
    public void turnOffSuperAccelerate() {
        // Removes the super card and sets accessOpened, so onResume can switch the state on if the
        // service is enabled on return.
        adapter.setSuperRecommend(false);
        adapter.notifyDataSetChanged();
        openAccessibilitySetting(this);
        accessOpened = true;
    }

    public void updateMenuUI() {
        // Invalidating makes onPrepareOptionsMenu choose the super item's title again.
        invalidateOptionsMenu();
    }

    public void hideRedPoint() {
        redPointShown = false;
    }

    public String getPageEntry() {
        return reportEntry.pageEntry;
    }
}
