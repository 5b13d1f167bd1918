/*
 * Settings screen for the quick notify bar, with a switch that turns the bar on or off and a grid
 * where the user picks which items it shows. onCreate binds the views, makes this activity the
 * adapter's ItemClickListener, sets up the switch and then caches selectedCount from
 * QuickNotifySettings. onItemClick keeps that count in step as it toggles items between minCount
 * and maxCount, writing each change back to the settings. While the bar is off, the prompt is
 * shown and contentLayout is set to intercept. Page events under code 5022 are sent to
 * DataReporter when the page is created, the switch changes, a limit is hit, feedback is tapped,
 * the activity stops and the page finishes.
 */
package com.ralrobex.spaceplus.notify.quick;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.res.QnbIdRes;
import com.app.res.QnbLayoutRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifySettings;
import com.ralrobex.spaceplus.notify.quick.bean.QuickNotifyItem;
import com.ralrobex.spaceplus.notify.quick.view.GuideDialog;
import com.ralrobex.notify.view.InterceptFrameLayout;
import com.ralrobex.spaceplus.setting.view.SlideSwitch;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.StringFormatUtils;

public class QuickNotifyBarActivity extends BaseActivity implements View.OnClickListener, ItemClickListener {
    /**
     * Bounds on selectedCount: removing is refused at or below minCount, and adding is refused at
     * or above maxCount.
     */
    final private int minCount = 5, maxCount = 11;

    private GridView gridView;
    SlideSwitch slideSwitch;
    private View switchLayout;
    InterceptFrameLayout contentLayout;
    TextView promptView;
    private TextView selectView, feedbackTip;
    TextView barTip;

    private QuickNotifyAdapter adapter;
    /**
     * Set once in onCreate and afterwards changed only by onItemClick, so it tracks selections
     * made on this screen.
     */
    private int selectedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(QnbLayoutRes.qnb_activity_quicknotify_bar);
        bindViews();

        setPageTitle(StringRes.qnb_title_new);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        adapter = new QuickNotifyAdapter(this);
        adapter.setListener(this);

        gridView.setAdapter(adapter);

        setupSwitch();
        // Read after setupSwitch, which does not touch item selection.
        selectedCount = QuickNotifySettings.getInstance().countItems();

        PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "1", "1");
        com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);

    }

    private void bindViews() {
        gridView = (GridView) findViewById(QnbIdRes.notify_gridView);
        slideSwitch = (SlideSwitch) findViewById(QnbIdRes.notify_switch);
        switchLayout = findViewById(QnbIdRes.notify_switch_lay);
        contentLayout = (InterceptFrameLayout) findViewById(QnbIdRes.content_lay);
        promptView = (TextView) findViewById(QnbIdRes.prompt_float);
        selectView = (TextView) findViewById(QnbIdRes.tv_quicknotify_select);
        feedbackTip = (TextView) findViewById(QnbIdRes.tv_feedback_tip);
        barTip = (TextView) findViewById(QnbIdRes.tv_bartip);
    }

    /**
     * The switch itself cannot be slid, so its state changes only through the switchLayout click
     * handler below.
     */
    private void setupSwitch() {
        slideSwitch.setSlideable(false);
        int enableState = QuickNotifySettings.getInstance().getEnableState();

        // -1 means no state has been stored yet: the first visit turns the bar on, enables the
        // manager and reports both the switch and a boot event.
        if (enableState == -1) {
            QuickNotifySettings.getInstance().setEnableState(1);
            QuickNotifyManager.getInstance().enable(QuickNotifyBarActivity.this);
            PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "2", "1");
            com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);

            PageEvent reportBoot2StatusBar = new PageEvent("null", "5021", "1", "1");
            com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(reportBoot2StatusBar);
        }

        // Uses the value read before the update, so -1 counts as enabled, which matches the 1 just
        // stored.
        boolean isEnable = (enableState != 0);

        if (isEnable) {
            slideSwitch.setState(true);
            promptView.setVisibility(View.GONE);
            contentLayout.setIntercept(false);
            barTip.setText(ResourceUtils.getString(StringRes.qnb_toolbar_use));
        } else {
            slideSwitch.setState(false);
            promptView.setVisibility(View.VISIBLE);
            contentLayout.setIntercept(true);
            barTip.setText(ResourceUtils.getString(StringRes.qnb_toolbar_useless));
        }

        switchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each branch flips the switch, the prompt, the intercept flag, the stored state
                // and the tip text together, and then disables or enables the manager.
                if (slideSwitch.getState()) {
                    slideSwitch.setState(false);
                    promptView.setVisibility(View.VISIBLE);
                    contentLayout.setIntercept(true);
                    QuickNotifySettings.getInstance().setEnableState(0);

                    barTip.setText(ResourceUtils.getString(StringRes.qnb_toolbar_useless));

                    QuickNotifyManager.getInstance().disable();

                    PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "3", "2");
                    com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);

                } else {
                    slideSwitch.setState(true);
                    promptView.setVisibility(View.GONE);
                    contentLayout.setIntercept(false);
                    QuickNotifySettings.getInstance().setEnableState(1);
                    barTip.setText(ResourceUtils.getString(StringRes.qnb_toolbar_use));
                    QuickNotifyManager.getInstance().enable(QuickNotifyBarActivity.this);

                    PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "2", "2");
                    com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);

                    // The extra field is "2" when the manager holds more than 6 items and "1"
                    // otherwise; for example, 7 items gives "2".
                    String isReset = "1";
                    if (QuickNotifyManager.getInstance().getItems().size() > 6) {
                        isReset = "2";
                    }
                    PageEvent pageEventFlux = new PageEvent("5022", "5021", "1", "1", isReset);
                    com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEventFlux);
                }

            }
        }

        );

        updateSelectedText();

        feedbackTip.setOnClickListener(QuickNotifyBarActivity.this);
        //设置下划线
        feedbackTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        feedbackTip.getPaint().setAntiAlias(true);//抗锯齿

    }

    @Override
    protected void onResume() {
        super.onResume();
        showPendingDialog();
    }

    /**
     * isGuideShown being true means the guide is still pending. The flag is cleared right after
     * showing, so the dialog appears once. One event is reported on showing and another if the
     * dialog is cancelled.
     */
    private void showPendingDialog() {
        if (QuickNotifySettings.getInstance().isGuideShown()) {
            GuideDialog dialog = new GuideDialog(this);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    PageEvent pageEvent = new PageEvent("5022", "5023", "1", "2");
                    com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);
                }
            });
            dialog.show();
            QuickNotifySettings.getInstance().setGuideShown(false);

            PageEvent pageEvent = new PageEvent("5022", "5023", "", "1");
            com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void updateSelectedText() {
        // Builds a range from 2 to the list size minus 3: an 11-item list gives "2-8", which is
        // formatted into the add-title string.
        String count = (2) + "-" + (QuickNotifySettings.getInstance().getItems().size() - 3);
        String tip = StringFormatUtils.format(ResourceUtils.getString(StringRes.qnb_toolbar_add_title), new Object[]{count});
        selectView.setText(tip);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == QnbIdRes.tv_feedback_tip) {
            QuickNotifyActions.openFeedback(this);

            PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "6", "2");
            com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);

        }
    }

    /**
     * Core items cannot be toggled. For example, with selectedCount at 5, deselecting shows the
     * minimum toast and changes nothing; at 10, selecting raises the count to 11, after which
     * further additions are refused.
     */
    @Override
    public void onItemClick(int position) {
        QuickNotifyItem item = QuickNotifySettings.getInstance().getItems().get(position);

        if (QuickNotifySettings.getInstance().isCoreItem(item.id)) {
            return;
        }

        if (item.selected) {
            if (selectedCount <= minCount) {
                // The number shown in the toast is a fixed argument and is not derived from
                // minCount.
                String tip = StringFormatUtils.format(ResourceUtils.getString(StringRes.qnb_minimum_function), new Object[]{2});
                Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();

                PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "7", "6", "1");

                com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);

                return;
            }

            item.selected = false;
            selectedCount--;
        } else {
            if (selectedCount >= maxCount) {
                String tip = StringFormatUtils.format(ResourceUtils.getString(StringRes.qnb_maximum_function), new Object[]{8});
                Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();

                PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "7", "6", "2");

                com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);

                return;
            }

            String tip = StringFormatUtils.format(ResourceUtils.getString(StringRes.qnb_added), new Object[]{ResourceUtils.getString(item.titleRes)});
            Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();


            item.selected = true;
            selectedCount++;
        }

        // The new state is stored first, then the grid is redrawn, since the adapter reads the
        // item list from settings.
        QuickNotifySettings.getInstance().toggleItem(item.selected, item.id);
        adapter.notifyDataSetChanged();
    }

    /**
     * An unset state (-1) is promoted to 1 only on eligible devices; elsewhere it stays -1 and
     * this returns false, because only state 1 counts as enabled.
     */
    public static boolean isQuickNotifyEnabled() {
        boolean enabled = true;
        int enableState = QuickNotifySettings.getInstance().getEnableState();
        if (QuickNotifySettings.getInstance().isEligibleDevice() && enableState == -1) {
            QuickNotifySettings.getInstance().setEnableState(1);
            enableState = 1;
        }
        enabled = (enableState == 1);

        return enabled;
    }

    /**
     * Runs on every stop, so leaving and returning to the screen reports the count and the
     * selected ids again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        reportExitEvents();
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Marks this page as the previous entry before navigating up.
        entryInfo.preEntry = "5022";
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onPageFinish() {
        super.onPageFinish();
        //停留时间
        int useTime = getStayTime();
        PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(),
                "5022", String.valueOf(useTime));
        com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageTimeEvent);
    }

    private void reportExitEvents() {
        String count = String.valueOf(selectedCount);
        PageEvent pageEventCount = new PageEvent(getPageEntry(), "5022", "4", "2", count);
        com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEventCount);

        String selectedIds = buildSelectedIds();

        PageEvent pageEvent = new PageEvent(getPageEntry(), "5022", "5", "2", selectedIds);
        com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(pageEvent);
    }

    /**
     * The entry value passed as the first field of most events from this page.
     */
    final String getPageEntry() {
        return entryInfo.pageEntry;
    }

    /**
     * Turns each selected item's id into its report code and joins the codes with commas, for
     * example ids 108 and 121 give "1,4". Ids without a case add nothing. The final substring
     * removes the trailing comma and expects at least one code to have been appended.
     */
    private String buildSelectedIds() {
        StringBuilder builder = new StringBuilder();

        for (QuickNotifyItem item : QuickNotifySettings.getInstance().getItems()) {
            if (!item.selected) {
                continue;
            }

            //将选中项的ID转换为上报编号
            switch (item.id) {
                case 108:
                    builder.append("1").append(",");
                    break;
                case 117:
                    builder.append("2").append(",");
                    break;
                case 106:
                    builder.append("3").append(",");
                    break;
                case 116:
                    builder.append("8").append(",");
                    break;
                case 121:
                    builder.append("4").append(",");
                    break;
                case 118:
                    builder.append("5").append(",");
                    break;
                case 120:
                    builder.append("6").append(",");
                    break;
                case 119:
                    builder.append("7").append(",");
                    break;
            }
        }

        String ids = builder.toString();

        return ids.substring(0, ids.length() - 1);
    }
}
