/*
 * The adding flag switches the screen between two lists that share one empty-state TextView.
 * showWhiteList and showAddList each set the flag, swap the visible list, retext the empty view
 * and refresh the menu, so onPrepareOptionsMenu hides the add action while adding. Back in add
 * mode returns to the white list instead of leaving. The two adapter callbacks only reveal the
 * empty view when a list runs out.
 */
package com.ralrobex.spaceplus.setting.whitelist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.boost.BoostMenuIds;
import com.ralrobex.spaceplus.boost.BoostViewIds;
import com.ralrobex.spaceplus.boost.adapter.AppEntry;
import com.ralrobex.spaceplus.boost.adapter.ChangeListener;
import com.ralrobex.spaceplus.boost.adapter.OnProcessRemovedListener;
import com.ralrobex.spaceplus.boost.adapter.ProcessGroupAdapter;
import com.ralrobex.spaceplus.boost.adapter.WhiteListAdapter;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.util.ActivityLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The boost white list: the apps kept out of boosts (ProcessGroupAdapter, each removable), and
 * behind the "add" action the installed apps not on it yet (WhiteListAdapter, each addable).
 */
public class WhiteListActivity extends BaseActivity implements OnProcessRemovedListener, ChangeListener {

    StickyListHeadersListView whiteListView;
    ListView addListView;
    TextView emptyView;
    ProcessGroupAdapter groupAdapter;
    WhiteListAdapter addAdapter;
    /**
     * True while the add list is shown; it drives the menu and the back key.
     */
    boolean adding;

    public static void launch(Context context, String pageEntry, String backKey) {
        ActivityLauncher.start(context, WhiteListActivity.class, pageEntry, backKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boost_activity_white_list);
        setToolbarTitle(R.string.boost_white_list);
        whiteListView = (StickyListHeadersListView) findViewById(BoostViewIds.list_view);
        addListView = (ListView) findViewById(BoostViewIds.list);
        emptyView = (TextView) findViewById(BoostViewIds.nothing_can_add_tv);
        groupAdapter = new ProcessGroupAdapter(this, this);
        whiteListView.setAdapter(groupAdapter);
        showWhiteList();
    }

    final void showWhiteList() {
        adding = false;
        // The list is read again from BoostRecordManager on every call, so apps added on the add
        // list show up on the way back.
        List<ProcessModel> list = BoostRecordManager.getInstance().getWhiteList();
        groupAdapter.setMyProcesses(list);
        groupAdapter.notifyDataSetChanged();
        whiteListView.setVisibility(View.VISIBLE);
        addListView.setVisibility(View.GONE);
        emptyView.setText(R.string.boost_white_list_empty);
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // Re-runs onPrepareOptionsMenu, so the add action follows the new value of adding.
        invalidateOptionsMenu();
    }

    final void showAddList() {
        adding = true;
        // A new adapter is built on each visit, so apps added since the last visit drop out of the
        // list.
        List<AppEntry> entries = loadAddableApps();
        addAdapter = new WhiteListAdapter(this, entries);
        addListView.setAdapter(addAdapter);
        whiteListView.setVisibility(View.GONE);
        addListView.setVisibility(View.VISIBLE);
        emptyView.setText(R.string.boost_nothing_can_add);
        emptyView.setVisibility(entries.isEmpty() ? View.VISIBLE : View.GONE);
        invalidateOptionsMenu();
    }

    /** The installed apps with a launcher entry that are not white-listed, by label. */
    private List<AppEntry> loadAddableApps() {
        PackageManager pm = getPackageManager();
        List<AppEntry> entries = new ArrayList<AppEntry>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // The app skips itself, apps already on the white list, and apps the launcher cannot
            // open.
            if (info.packageName.equals(getPackageName())
                    || BoostRecordManager.getInstance().isWhiteListed(info.packageName)
                    || pm.getLaunchIntentForPackage(info.packageName) == null) {
                continue;
            }
            AppEntry entry = new AppEntry();
            entry.packageName = info.packageName;
            entry.label = String.valueOf(info.loadLabel(pm));
            entry.system = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            entries.add(entry);
        }
        Collections.sort(entries, new Comparator<AppEntry>() {
            @Override
            public int compare(AppEntry a, AppEntry b) {
                // Sorting ignores case, so "alpha" comes before "Beta".
                return a.label.compareToIgnoreCase(b.label);
            }
        });
        return entries;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(BoostMenuIds.boost_menu_wl_toolbar, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem add = menu.findItem(BoostViewIds.action_boost_add_white_list);
        if (add != null) {
            // The add action is hidden while the add list is shown.
            add.setVisible(!adding);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == BoostViewIds.action_boost_add_white_list) {
            showAddList();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In add mode, back returns to the white list instead of closing the screen.
        if (adding) {
            showWhiteList();
            return;
        }
        super.onBackPressed();
    }

    /** A white-listed app was removed from the list. */
    @Override
    public void onProcessRemoved(ProcessModel model) {
        // The empty view is only shown here, never hidden; showWhiteList sets it again on the next
        // visit.
        if (groupAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /** An app was added to the white list from the add list. */
    @Override
    public void onChanged() {
        // addAdapter stays null until the add list is first opened, hence the null check.
        if (addAdapter != null && addAdapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
