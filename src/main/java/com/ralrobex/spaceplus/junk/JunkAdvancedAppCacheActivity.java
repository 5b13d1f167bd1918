/*
 * Takes the group that start() leaves in a static field and copies its app entries under the
 * group's lock. It shows them in an expandable list, and each check change feeds a running count
 * that drives the Delete button. Delete gathers the checked folders and removes each tree on a
 * background task. It then prunes the local list and the shared group, recomputes the group size
 * from the apps that remain, and tells listeners the bytes freed. The static field must be set
 * before the activity is created, because onCreate reads it once.
 */
package com.ralrobex.spaceplus.junk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.junk.adapter.AppCacheExpandableAdapter;
import com.ralrobex.spaceplus.junk.adapter.CheckChangeListener;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkScanManager;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.junk.event.CleanSizeNotifier;
import com.ralrobex.spaceplus.junk.view.JunkDialog;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The deep clean's app caches: each app with its cache folders. A folder is checked after a
 * confirmation (AppCacheExpandableAdapter) and a tap on it lists its files
 * (JunkAdvancedCacheFileActivity); Delete removes the checked folders after another
 * confirmation, and the overview hears the size freed.
 */
public class JunkAdvancedAppCacheActivity extends BaseActivity {
    /** The card opened, handed over by start(). */
    static JunkGroupTitle pendingGroup;

    /**
     * The shared group from start(). When it is null the list is empty and no group is ever
     * touched.
     */
    JunkGroupTitle group;
    /**
     * A copy of the group's app entries. The adapter and removeDeleted work on this list, and the
     * group is brought in line with it after a delete.
     */
    final List<JunkChildItem> apps = new ArrayList<>();
    AppCacheExpandableAdapter adapter;
    Button deleteButton;
    /**
     * Number of checked folders across all apps, never below zero. It is recounted in onCreate and
     * reset after each delete.
     */
    int checkedCount;

    public static void start(Activity activity, int from, List<JunkGroupTitle> groups, JunkGroupTitle group,
                             long checkedSize, JunkScanManager engine) {
        // A static field is used rather than the intent, so onCreate gets the same object. Changes
        // made on this page therefore show in the caller's group.
        pendingGroup = group;
        ActivityLauncher.launch(activity, JunkAdvancedAppCacheActivity.class, "2010", activity.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayouts.junk_activity_junk_app_cache);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setPageTitle(R.string.junk_deptch_clean_mobile_junk);
        // Read only once here. A later start() replaces pendingGroup but not this page's group.
        group = pendingGroup;
        if (group != null) {
            // The group's children are changed under the same lock in removeDeleted, so copying
            // under it gives a whole snapshot.
            synchronized (group) {
                apps.addAll(group.getChildren());
            }
        }
        adapter = new AppCacheExpandableAdapter(this, apps);
        adapter.setEntrys(pageConfig);
        adapter.setListener(new CheckChangeListener() {
            @Override
            public void onCheckChanged(boolean isChecked) {
                // A check counts one more and an uncheck one fewer. The adapter decides when to
                // call this.
                checkFileCount(isChecked ? 1 : -1);
            }
        });
        ExpandableListView listView = (ExpandableListView) findViewById(JunkViewIds.file_listview);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The child is cast to JunkChildInfo, and the app name is taken from apps at the
                // same group position. The adapter's groups must therefore line up one to one with
                // apps.
                JunkChildInfo child = (JunkChildInfo) adapter.getChild(groupPosition, childPosition);
                JunkAdvancedCacheFileActivity.start(JunkAdvancedAppCacheActivity.this, child.path,
                        apps.get(groupPosition).name);
                return true;
            }
        });
        deleteButton = (Button) findViewById(JunkViewIds.btn_clean);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        // Folders already checked when the page opens are counted so the button shows them. For
        // example, two apps with one and two checked folders give 3.
        checkedCount = 0;
        for (JunkChildItem app : apps) {
            for (JunkChildInfo child : app.getChildren()) {
                if (child.isChildChecked) {
                    checkedCount++;
                }
            }
        }
        // A zero step only refreshes the button from the count.
        checkFileCount(0);
    }

    void checkFileCount(int count) {
        // Math.max stops the count going negative when unchecks outnumber checks. For example, 1
        // plus -2 gives 0, not -1.
        checkedCount = Math.max(0, checkedCount + count);
        deleteButton.setEnabled(checkedCount > 0);
        // A count of 3 enables the button with the selected-delete text filled with "3". A count
        // of 0 disables it and shows the plain delete text.
        deleteButton.setText(checkedCount > 0 ? getString(R.string.junk_delete_selected, String.valueOf(checkedCount))
                : getString(R.string.junk_delete));
    }

    void confirmDelete() {
        // deleteChecked runs only when the dialog calls it back on confirmation.
        JunkDialog.confirmDelete(this, getString(R.string.junk_deptch_clean_mobile_junk), this::deleteChecked);
    }

    /**
     * Deletes the checked folders off the main thread; they leave the list (an app with none
     * left leaves too) and the freed size goes to the overview.
     */
    void deleteChecked() {
        // Checked folders are gathered on the main thread before the task starts, so the
        // background loop uses this fixed list and not the live entries.
        final List<JunkChildInfo> checked = new ArrayList<>();
        for (JunkChildItem app : apps) {
            for (JunkChildInfo child : app.getChildren()) {
                if (child.isChildChecked) {
                    checked.add(child);
                }
            }
        }
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                long freed = 0;
                for (JunkChildInfo child : checked) {
                    // freed adds up the sizes stored on the entries and does not measure the disk.
                    // For example, folders of 4 MB and 6 MB give 10 MB.
                    JunkAdvancedCacheFileActivity.deleteTree(new File(child.path));
                    freed += child.size;
                }
                return freed;
            }

            @Override
            protected void onPostExecute(Long freed) {
                // Runs on the main thread, so the list and the adapter can be changed here.
                removeDeleted(checked);
                // Listeners hear the freed byte count first, then a group change with id 0.
                CleanSizeNotifier.notifyCleanSize(freed);
                CleanSizeNotifier.notifyGroupChanged(0);
            }
        }.execute();
    }

    void removeDeleted(List<JunkChildInfo> deleted) {
        // An explicit iterator lets apps be removed while the loop walks the list.
        for (Iterator<JunkChildItem> it = apps.iterator(); it.hasNext(); ) {
            JunkChildItem app = it.next();
            for (JunkChildInfo child : deleted) {
                // remove returns true only for the app that held the folder, so only that app's
                // size drops. For example, a 10 MB app losing a 4 MB folder keeps 6 MB.
                if (app.getChildren().remove(child)) {
                    app.size -= child.size;
                }
            }
            // An app with no folders left is dropped from the page.
            if (app.getChildren().isEmpty()) {
                it.remove();
            }
        }
        if (group != null) {
            synchronized (group) {
                // retainAll drops from the shared group every app that is no longer in apps,
                // matching entries by their equality.
                group.getChildren().retainAll(apps);
                // The group size is recomputed as the sum of the remaining apps' sizes rather than
                // lowered by subtraction.
                long size = 0;
                for (JunkChildItem app : apps) {
                    size += app.size;
                }
                group.size = size;
                group.sizeText = SizeFormatter.formatSize(size);
            }
        }
        adapter.notifyDataSetChanged();
        // Every checked folder was removed, so the count restarts at zero and the button is
        // disabled again.
        checkedCount = 0;
        checkFileCount(0);
    }
}
