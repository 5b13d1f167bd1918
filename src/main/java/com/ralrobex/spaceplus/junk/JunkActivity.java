/*
 * Drives one scan, review and clean cycle through the state field: SCANNING, then RESULT (or
 * straight to DONE when nothing is found), CLEANING and DONE. Engine callbacks come through the
 * ListenerEntry registered in onCreate, which also carries the six groups that showResults merges
 * the scan into; several callbacks check the state and drop what no longer fits. The list shows
 * shownGroups, the non-empty groups, changed in place and followed by notifyDataSetChanged and
 * onCheckedChanged. A full clean ends only after both onCleanFinished and the count-down animator,
 * while a single-item clean stays in RESULT and is recognised by singleCleanItem.
 */
package com.ralrobex.spaceplus.junk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.ad.NativeAdManager;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.db.whitelist.JunkWhiteListInfo;
import com.ralrobex.spaceplus.base.db.whitelist.manager.JunkWhiteListManager;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.view.complete.CompleteConfig;
import com.ralrobex.spaceplus.base.view.complete.CompleteFragment;
import com.ralrobex.spaceplus.base.view.complete.HeadData;
import com.ralrobex.spaceplus.junk.adapter.JunkResultAdapter;
import com.ralrobex.spaceplus.junk.cleanmgr.EngineStartMode;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkGroupMerger;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkScanManager;
import com.ralrobex.spaceplus.junk.cleanmgr.ScanListener;
import com.ralrobex.spaceplus.junk.engine.bean.AppJunkInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.junk.engine.junk.ListenerEntry;
import com.ralrobex.spaceplus.junk.view.AutoTextView;
import com.ralrobex.spaceplus.junk.view.JunkApkUselessDialog;
import com.ralrobex.spaceplus.junk.view.JunkAppSizeDialog;
import com.ralrobex.spaceplus.junk.view.JunkDetailDialog;
import com.ralrobex.spaceplus.junk.view.JunkPreCloseAutoCleanDialog;
import com.ralrobex.spaceplus.junk.view.PopView;
import com.ralrobex.spaceplus.junk.view.ScanViewNew;
import com.ralrobex.spaceplus.notify.config.NotifyParamConfigManager;
import com.ralrobex.spaceplus.setting.recommend.RecommendCache;
import com.ralrobex.spaceplus.setting.recommend.RecommendManager;
import com.ralrobex.spaceplus.util.ActivityUtils;
import com.ralrobex.spaceplus.util.DialogUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.SizeFormatter;
import com.ralsadex.framework.log.NLog;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * The junk page. It starts a scan of the junk engine (JunkScanManager) and shows it running:
 * the checked size found so far, the item being scanned and the size found of each type. When
 * the scan ends the items are listed by type, checked as the engine suggests; they can be
 * checked and unchecked, opened in their detail dialogs and put on the white list. Clean deletes
 * the checked items (the header counts the size down meanwhile) and the result page shows the
 * size freed.
 */
public class JunkActivity extends BaseActivity implements ScanListener, JunkResultAdapter.Listener {

    static final String TAG = "JunkActivity";

    /** The types shown while scanning and their rows: group id, title, row ids. */
    static final int[] TYPE_GROUPS = {0, 4, 2, 3, 1, 7};
    /**
     * These four arrays run parallel to TYPE_GROUPS: index i of each belongs to group
     * TYPE_GROUPS[i]. Each must keep six entries, since initGroups and startScan loop to
     * TYPE_GROUPS.length and would go out of bounds on a shorter one.
     */
    static final int[] TYPE_TITLES = {R.string.junk_type_app_cache, R.string.junk_tag_system_cache,
            R.string.junk_type_temp, R.string.junk_type_apk, R.string.junk_type_residual, R.string.junk_type_big_file};
    static final int[] TYPE_SIZE_VIEWS = {R.id.junk_type_size_app_cache, R.id.junk_type_size_system_cache,
            R.id.junk_type_size_temp, R.id.junk_type_size_apk, R.id.junk_type_size_residual, R.id.junk_type_size_big_file};
    static final int[] TYPE_LOADING_VIEWS = {R.id.junk_type_loading_app_cache, R.id.junk_type_loading_system_cache,
            R.id.junk_type_loading_temp, R.id.junk_type_loading_apk, R.id.junk_type_loading_residual,
            R.id.junk_type_loading_big_file};
    static final int[] TYPE_ICONS = {JunkDrawableIds.junk_advanced_app_junk, JunkDrawableIds.junk_type_icon,
            JunkDrawableIds.junk_appcache_filedir_icon, JunkDrawableIds.junk_appcache_file_icon,
            JunkDrawableIds.junk_advanced_uninstall_residue, JunkDrawableIds.junk_advanced_big_file};

    /** Page states. */
    static final int STATE_SCANNING = 0;
    static final int STATE_RESULT = 1;
    static final int STATE_CLEANING = 2;
    /**
     * Nothing in this class leaves STATE_DONE, because startScan is only called from onCreate. In
     * DONE the clean button does nothing and back falls to the default handling.
     */
    static final int STATE_DONE = 3;

    JunkScanManager engine;
    /**
     * Registered in onCreate and removed in onDestroy; it carries this activity as the callback
     * target and the groups list that JunkGroupMerger later fills.
     */
    final ListenerEntry listenerEntry = new ListenerEntry();
    /** Every type group, in TYPE_GROUPS order; the list shows those with items. */
    final List<JunkGroupTitle> groups = new ArrayList<>();
    /**
     * Passed to the adapter once, in initGroups, and afterwards only changed in place, each change
     * followed by notifyDataSetChanged.
     */
    final List<JunkGroupTitle> shownGroups = new ArrayList<>();
    JunkResultAdapter adapter;
    int state = STATE_SCANNING;
    /**
     * -1 means the engine has not reported the clean yet; finishClean waits while it is negative,
     * so a reported size of 0 still counts as finished.
     */
    long cleanedSize = -1;
    /**
     * The other half of the finishClean gate, set by the count-down animator's end listener.
     */
    boolean cleanAnimationEnded;
    /** Set while one item is cleaned from its detail dialog. */
    JunkChildItem singleCleanItem;
    /**
     * The items that cleanItem unchecked, to be checked again by restoreChecks; it is null outside
     * a single-item clean.
     */
    List<JunkChildItem> singleCleanUnchecked;

    ScanViewNew scanView;
    PopView popView;
    AutoTextView scanItemView;
    TextView sizeNumberView;
    TextView sizeUnitView;
    TextView sizePromptView;
    ProgressBar progressBar;
    View typeListView;
    ExpandableListView resultListView;
    TextView emptyView;
    Button cleanButton;
    View completeView;
    CompleteFragment completeFragment;
    ValueAnimator cleanAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayouts.junk_activity_junk);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setPageTitle(R.string.junk_title_activity_junk);
        // initViews must run first: initGroups sets the adapter on resultListView, which would
        // still be null otherwise.
        initViews();
        initGroups();
        engine = JunkScanManager.getInstance();
        listenerEntry.listener = this;
        listenerEntry.groups = groups;
        // The listener is registered before startScan, so any callback the engine gives once the
        // scan starts finds this page.
        engine.addListener(listenerEntry);
        startScan();
        // Refreshes the recommendation cards during the scan; showComplete later reads them back
        // with getCards(1).
        RecommendManager.getInstance().refresh(1);
        // "1002" is the same page id later given to the CompleteFragment in showComplete.
        NativeAdManager.getInstance().preloadAd(2, reportEntry, "1002");
    }

    private void initViews() {
        scanView = (ScanViewNew) findViewById(JunkViewIds.scan_view);
        popView = (PopView) findViewById(R.id.junk_pop_view);
        scanItemView = (AutoTextView) findViewById(JunkViewIds.progress_prompt);
        sizeNumberView = (TextView) findViewById(JunkViewIds.tv_totalSize_number);
        sizeUnitView = (TextView) findViewById(JunkViewIds.tv_totalSize_unit);
        sizePromptView = (TextView) findViewById(JunkViewIds.size_prompt);
        progressBar = (ProgressBar) findViewById(JunkViewIds.scan_progress);
        typeListView = findViewById(R.id.junk_type_list);
        resultListView = (ExpandableListView) findViewById(JunkViewIds.sticky_observable_expandable_listView);
        emptyView = (TextView) findViewById(JunkViewIds.junkSug);
        cleanButton = (Button) findViewById(JunkViewIds.btn_clean);
        completeView = findViewById(JunkViewIds.complete_layout_view);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCleanButtonClick();
            }
        });
    }

    private void initGroups() {
        // One JunkGroupTitle is created per entry of TYPE_GROUPS, even if it stays empty, so
        // groups index i matches type row i; showResults pairs groups.get(i) with showTypeSize(i,
        // ...).
        for (int i = 0; i < TYPE_GROUPS.length; i++) {
            JunkGroupTitle group = new JunkGroupTitle();
            group.groupId = TYPE_GROUPS[i];
            group.title = getString(TYPE_TITLES[i]);
            group.iconRes = TYPE_ICONS[i];
            groups.add(group);
        }
        // The activity is passed twice: as the adapter's context and as its Listener for check
        // changes and item taps.
        adapter = new JunkResultAdapter(this, shownGroups, this);
        resultListView.setAdapter(adapter);
    }

    void startScan() {
        state = STATE_SCANNING;
        for (int i = 0; i < TYPE_GROUPS.length; i++) {
            // Every row is reset to loading and the header to 0 before the engine starts, so a row
            // shows a size only once its group reports one.
            showTypeSize(i, -1);
        }
        showSize(0);
        sizePromptView.setText(R.string.junk_scanning);
        // While scanning, the button reads stop, and onCleanButtonClick cancels the scan in this
        // state.
        cleanButton.setText(R.string.junk_stop);
        scanView.startScan();
        popView.startAnim();
        engine.startScan(EngineStartMode.MODE_NORMAL);
    }

    /** A type row shows its size once known; -1 shows it still loading. */
    void showTypeSize(int index, long size) {
        TextView sizeView = (TextView) findViewById(TYPE_SIZE_VIEWS[index]);
        View loading = findViewById(TYPE_LOADING_VIEWS[index]);
        // Any negative size shows the spinner, not only -1.
        if (size < 0) {
            sizeView.setVisibility(View.GONE);
            loading.setVisibility(View.VISIBLE);
        } else {
            sizeView.setText(SizeFormatter.formatSize(size));
            sizeView.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
        }
    }

    /** The header's size, number and unit apart. */
    void showSize(long size) {
        String[] parts = new String[2];
        // format fills parts[0] with the number and parts[1] with the unit, so the array needs
        // both slots.
        SizeFormatter.format(size, parts);
        sizeNumberView.setText(parts[0]);
        sizeUnitView.setText(parts[1]);
    }

    /**
     * Linear search that returns the row index of a group id. For example, 1 gives 4 and 7 gives
     * 5. A group with no row gives -1, which callers skip.
     */
    static int indexOfType(int groupId) {
        for (int i = 0; i < TYPE_GROUPS.length; i++) {
            if (TYPE_GROUPS[i] == groupId) {
                return i;
            }
        }
        return -1;
    }

    // ---- the scan ----

    @Override
    public void onTypeScanned(int type, long size) {
        // Type ids are taken as group ids here, so both callbacks end in the same row update.
        onGroupSize(type, size);
    }

    @Override
    public void onGroupSize(int groupId, long size) {
        int index = indexOfType(groupId);
        // Sizes that arrive after the scan has left SCANNING are dropped, so they cannot overwrite
        // the rows that showResults set.
        if (index >= 0 && state == STATE_SCANNING) {
            showTypeSize(index, size);
        }
    }

    @Override
    public void onScanItem(String name) {
        // A null name keeps the last item shown.
        if (state == STATE_SCANNING && name != null) {
            scanItemView.setText(name);
        }
    }

    @Override
    public void onScanProgress(int percent) {
        // Unlike the other scan callbacks, this one is not gated by state; onScanEnd then sets the
        // bar to 100.
        progressBar.setProgress(percent);
    }

    @Override
    public void onCheckSize(long checkedSize) {
        if (state == STATE_SCANNING) {
            showSize(checkedSize);
        }
    }

    @Override
    public void onScanEnd(boolean success, List<AppJunkInfo> appJunks, long actualSize, long totalSize,
                          long ads, long nullFiles) {
        // Ignored once the stop button has already shown the results from getResults, so the list
        // is not merged and rebuilt a second time.
        if (state != STATE_SCANNING) {
            return;
        }
        scanView.stopScan();
        popView.stopAnim();
        progressBar.setProgress(100);
        showResults(appJunks);
    }

    @Override
    public void onScanCancel() {
        // Stops only the animations; state and lists are left unchanged.
        scanView.stopScan();
        popView.stopAnim();
    }

    /** The items found, by type; nothing found shows the result page at once. */
    void showResults(List<AppJunkInfo> appJunks) {
        // Distributes the engine's per-app results into the six groups. After this call, each
        // group's size and children are what its row and the list show.
        JunkGroupMerger.merge(appJunks, groups, 1);
        shownGroups.clear();
        for (int i = 0; i < groups.size(); i++) {
            JunkGroupTitle group = groups.get(i);
            // Every row gets its final size, empty groups included, although the type list is
            // hidden right after.
            showTypeSize(i, group.size);
            if (!group.getChildren().isEmpty()) {
                shownGroups.add(group);
            }
        }
        adapter.notifyDataSetChanged();
        // With no item in any group, the page goes straight to DONE with the clean button hidden,
        // and showComplete(0) shows the no-junk title.
        if (shownGroups.isEmpty()) {
            state = STATE_DONE;
            typeListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            cleanButton.setVisibility(View.GONE);
            showComplete(0);
            return;
        }
        state = STATE_RESULT;
        typeListView.setVisibility(View.GONE);
        resultListView.setVisibility(View.VISIBLE);
        sizePromptView.setText(R.string.junk_found);
        // Sets the header, the button text and whether the button is enabled from the items the
        // engine checked.
        onCheckedChanged();
    }

    // ---- review ----

    @Override
    public void onCheckedChanged() {
        // Called by the adapter after each check toggle and by this class after every list change.
        // The button is disabled at 0, and startClean also refuses a clean with nothing checked.
        long checked = JunkResultAdapter.getCheckedSize(shownGroups);
        showSize(checked);
        cleanButton.setText(getString(R.string.junk_clean_btn, SizeFormatter.formatSize(checked)));
        cleanButton.setEnabled(checked > 0);
    }

    @Override
    public void onItemClick(JunkGroupTitle group, final JunkChildItem item) {
        // The dialog is chosen by what the item holds, tested in this order: an APK model, then an
        // item model, then child paths. An item with none of these opens nothing.
        if (item.junkItem != null && item.junkItem.getApkModel() != null) {
            JunkApkUselessDialog dialog = new JunkApkUselessDialog(this, pageConfig);
            dialog.setmJunkChildType(item);
            dialog.setmDialogAction(new ItemAction(item));
            DialogUtils.showDialog(dialog);
        } else if (item.junkItem != null && item.junkItem.getItemModel() != null) {
            JunkAppSizeDialog dialog = new JunkAppSizeDialog(this, group.groupId == 1 ? 1 : 2, pageConfig);
            dialog.setmJunkChildType(item);
            dialog.setmDialogAction(new ItemAction(item));
            DialogUtils.showDialog(dialog);
        } else if (!item.getChildren().isEmpty()) {
            JunkDetailDialog dialog = new JunkDetailDialog(this, pageConfig);
            // Only the first child is handed to the detail dialog.
            dialog.setmSubChildType(item.getChildren().get(0));
            dialog.setmDialogAction(new ItemAction(item));
            DialogUtils.showDialog(dialog);
        }
    }

    /**
     * What the detail dialogs do with an item: the white list takes each of its paths (key
     * "type:path"); an item put on the white list leaves the list when the dialog finishes.
     */
    class ItemAction implements JunkDetailDialog.IJunkDetailDialogAction, JunkAppSizeDialog.IJunkAppSizeDialogAction,
            JunkApkUselessDialog.IJunkApkUselessDialogAction {
        final JunkChildItem item;

        ItemAction(JunkChildItem item) {
            this.item = item;
        }

        @Override
        public boolean joinWhiteList() {
            // Every child is tried even after one fails. The result is true if at least one was
            // added, and false for an item with no children.
            boolean added = false;
            for (JunkChildInfo child : item.getChildren()) {
                JunkWhiteListInfo info = new JunkWhiteListInfo();
                info.setName(item.name);
                // For example, typeId 3 and path /sdcard/a.log give the key "3:/sdcard/a.log";
                // removeWhiteList builds the same key, so the two must change together.
                info.setKey(child.typeId + ":" + child.path);
                // lastModifyTime keeps its default when the child has no file info.
                if (child.fileInfo != null) {
                    info.lastModifyTime = child.fileInfo.getLastModifyTime();
                }
                added |= JunkWhiteListManager.getInstance().addWhiteList(info);
            }
            return added;
        }

        @Override
        public boolean removeWhiteList() {
            boolean removed = false;
            for (JunkChildInfo child : item.getChildren()) {
                // Every child is tried even after one fails; the result is true if at least one
                // was removed.
                removed |= JunkWhiteListManager.getInstance().removeWhiteList(child.typeId + ":" + child.path);
            }
            return removed;
        }

        @Override
        public void openPath() {
            // Only the first child's path is opened; an item without children, or whose first path
            // is null, does nothing.
            String path = item.getChildren().isEmpty() ? null : item.getChildren().get(0).path;
            if (path == null) {
                return;
            }
            Intent intent = new Intent(JunkActivity.this, JunkAppCacheFileActivity.class);
            intent.putExtra("route", path);
            intent.putExtra("appname", item.name);
            ActivityUtils.startActivity(JunkActivity.this, intent);
        }

        @Override
        public void clean() {
            cleanItem(item);
        }

        @Override
        public void finish() {
            if (item.isChildChecked) {
                item.toggleChildChecked();
            }
            removeItem(item);
        }
    }

    /** Takes the item off the list (it stays on the storage). */
    void removeItem(JunkChildItem item) {
        // The loop walks backwards because empty groups are removed inside it; a forward index
        // would skip the group after a removed one.
        for (int i = shownGroups.size() - 1; i >= 0; i--) {
            JunkGroupTitle group = shownGroups.get(i);
            if (group.getChildren().remove(item)) {
                // For example, a 50 MB group losing a 20 MB item shows 30 MB. The object is the
                // same one held in groups, so its size changes there too.
                group.size -= item.size;
                if (group.getChildren().isEmpty()) {
                    shownGroups.remove(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
        onCheckedChanged();
    }

    /**
     * Cleans one item through the engine: the others are unchecked for this clean and checked
     * again after it.
     */
    void cleanItem(JunkChildItem item) {
        // Works only while the list is shown; during a scan, during a clean or after one, the call
        // does nothing.
        if (state != STATE_RESULT) {
            return;
        }
        List<JunkChildItem> unchecked = new ArrayList<>();
        for (JunkGroupTitle group : shownGroups) {
            for (JunkChildItem other : group.getChildren()) {
                if (other != item && other.isChildChecked) {
                    other.toggleChildChecked();
                    unchecked.add(other);
                }
            }
        }
        if (!item.isChildChecked) {
            item.toggleChildChecked();
        }
        singleCleanItem = item;
        singleCleanUnchecked = unchecked;
        // If startClean returns false, the engine did not start, so the checks are put back at
        // once; otherwise onCleanFinished restores them. The state stays RESULT throughout.
        if (!engine.startClean()) {
            restoreChecks();
        }
    }

    void restoreChecks() {
        if (singleCleanUnchecked != null) {
            for (JunkChildItem other : singleCleanUnchecked) {
                // The guard keeps an item that is already checked from being toggled back off.
                if (!other.isChildChecked) {
                    other.toggleChildChecked();
                }
            }
        }
        singleCleanItem = null;
        singleCleanUnchecked = null;
        adapter.notifyDataSetChanged();
        onCheckedChanged();
    }

    // ---- clean ----

    void onCleanButtonClick() {
        // In CLEANING and DONE the button does nothing.
        if (state == STATE_SCANNING) {
            // stops the scan and lists what was found so far
            engine.cancelScan();
            showResults(engine.getResults());
        } else if (state == STATE_RESULT) {
            startClean();
        }
    }

    void startClean() {
        final long checked = JunkResultAdapter.getCheckedSize(shownGroups);
        // A clean is refused when nothing is checked or when the engine will not start; the page
        // then stays in RESULT unchanged.
        if (checked <= 0 || !engine.startClean()) {
            return;
        }
        state = STATE_CLEANING;
        cleanedSize = -1;
        cleanAnimationEnded = false;
        resultListView.setVisibility(View.GONE);
        cleanButton.setEnabled(false);
        cleanButton.setText(R.string.junk_cleaning);
        sizePromptView.setText(R.string.junk_cleaning);
        // Counts the header down from the checked size to 0 over 1.2 seconds. For example, at an
        // animated value of 0.25 with 400 MB checked, the header shows 100 MB.
        cleanAnimator = ValueAnimator.ofFloat(1f, 0f);
        cleanAnimator.setDuration(1200);
        cleanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                showSize((long) (checked * (Float) animation.getAnimatedValue()));
            }
        });
        cleanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Either this listener or onCleanFinished may come last; both call finishClean,
                // which goes on only after the second.
                cleanAnimationEnded = true;
                finishClean();
            }
        });
        cleanAnimator.start();
    }

    @Override
    public void onCleanFinished(long size, String score) {
        // A single-item clean is told apart by singleCleanItem, not by state, because the page
        // stays in RESULT during it. The reported size is not used, and the item leaves the list
        // after the checks are restored.
        if (singleCleanItem != null) {
            JunkChildItem item = singleCleanItem;
            restoreChecks();
            removeItem(item);
            return;
        }
        // A clean report that arrives in any other state is dropped.
        if (state != STATE_CLEANING) {
            return;
        }
        cleanedSize = size;
        finishClean();
    }

    /** Shows the result once both the clean and its animation have ended. */
    void finishClean() {
        if (state != STATE_CLEANING || cleanedSize < 0 || !cleanAnimationEnded) {
            return;
        }
        // DONE is set before the work below, so a second call stops at the gate.
        state = STATE_DONE;
        // the time of this clean, for the result page's "not cleaned for days" card and the
        // junk reminder
        long now = System.currentTimeMillis();
        RecommendCache.getInstance().setLastRefreshTime(now);
        NotifyParamConfigManager.getInstance().setLastJunkCleanTime(now);
        cleanButton.setVisibility(View.GONE);
        showComplete(cleanedSize);
    }

    /** The result page with the size freed (0: nothing was found). */
    void showComplete(long freed) {
        HeadData head = new HeadData();
        head.setIcon(JunkDrawableIds.junk_dialog_junk_finish);
        head.setBackgroundColor(ColorResources.junk_layout_top_color);
        head.setTitle(freed > 0 ? getString(R.string.junk_cleaned_size, SizeFormatter.formatSize(freed))
                : getString(R.string.junk_no_junk_found));
        completeView.setVisibility(View.VISIBLE);
        FragmentManager manager = getSupportFragmentManager();
        // The fragment is added only while the manager is usable; otherwise the complete area
        // stays empty.
        if (manager != null && !manager.isDestroyed()) {
            completeFragment = CompleteFragment.newInstance(2);
            completeFragment.setPageId("1002");
            completeFragment.setReportEntry(reportEntry);
            completeFragment.setSourcePage(pageConfig.pageEntry);
            completeFragment.setPageExtra("");
            // The anonymous CompleteConfig overrides nothing.
            completeFragment.setConfig(new CompleteConfig() {
            });
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(JunkViewIds.complete_layout_view, completeFragment);
            try {
                transaction.commit();
                // executePendingTransactions runs the replace at once, so showResult below acts on
                // an attached fragment. A commit after the state is saved throws; this is caught,
                // and the stack trace is printed only in debug builds.
                manager.executePendingTransactions();
            } catch (Exception e) {
                if (DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
            List cards = RecommendManager.getInstance().getCards(1);
            // The same card list fills the page, and setHasOneItem is given its count.
            head.setHasOneItem(cards.size());
            completeFragment.showResult(head, cards, 0);
        }
    }

    // ---- leaving ----

    /**
     * Back while scanning stops the scan; with junk listed and not cleaned it asks whether to
     * clean first (yes cleans, no leaves); while cleaning it waits.
     */
    @Override
    protected boolean onBackKey() {
        if (state == STATE_SCANNING) {
            engine.cancelScan();
            return false;
        }
        if (state == STATE_CLEANING) {
            return true;
        }
        // The dialog is offered only when something is checked. In RESULT with nothing checked, or
        // in DONE, back falls to the default handling.
        if (state == STATE_RESULT && JunkResultAdapter.getCheckedSize(shownGroups) > 0) {
            JunkPreCloseAutoCleanDialog dialog = new JunkPreCloseAutoCleanDialog(this);
            dialog.setOnClickViewListener(new JunkPreCloseAutoCleanDialog.OnClickViewListener() {
                @Override
                public void onYes() {
                    startClean();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
            DialogUtils.showDialog(dialog);
            return true;
        }
        return super.onBackKey();
    }

    @Override
    protected void onDestroy() {
        if (cleanAnimator != null) {
            // ValueAnimator.cancel also calls onAnimationEnd, which sets cleanAnimationEnded and
            // calls finishClean.
            cleanAnimator.cancel();
        }
        if (engine != null) {
            // Only a running scan is cancelled; a clean in progress is left to the engine.
            if (state == STATE_SCANNING) {
                engine.cancelScan();
            }
            engine.removeListener(listenerEntry);
        }
        super.onDestroy();
    }

    /**
     * Keeps an error of the junk engine for debugging: its stack trace is appended to
     * junk_crash.log in the app's files folder.
     */
    public static void saveCrashLog(Throwable e) {
        Context context = com.ralsadex.mig.commonframework.base.BaseApplication.getAppContext();
        // With no application context or no throwable, nothing is written.
        if (context == null || e == null) {
            return;
        }
        PrintWriter writer = null;
        try {
            // The FileWriter opens in append mode, so each call adds an entry after the earlier
            // ones; the file is never trimmed here.
            writer = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "junk_crash.log"), true));
            // Each entry starts with the epoch-millisecond time on its own line, followed by the
            // stack trace.
            writer.println(System.currentTimeMillis());
            e.printStackTrace(writer);
        } catch (Exception ignored) {
            // A failure while writing the log is printed, not thrown, so it never replaces the
            // error being logged.
            NLog.printStackTrace(ignored);
        } finally {
            if (writer != null) {
                // Closing the PrintWriter flushes it and closes the FileWriter beneath it.
                writer.close();
            }
        }
    }
}
