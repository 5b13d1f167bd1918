/*
 * Loads a group through takeGroup, copies its items into residualItems under the group's lock, and
 * lists them with the adapter from createAdapter. Subclasses change the group, title, adapter,
 * group id and tap handling through these hooks. The adapter reports check changes to
 * checkFileCount, which keeps the Delete button in step. Delete removes each checked item's
 * folders on a background task. It then takes the items out of both lists, lowers the group size
 * by the bytes freed and notifies listeners.
 */
package com.ralrobex.spaceplus.junk;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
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
import java.util.List;

/**
 * The deep clean's leftovers: the folders that removed apps left. An item is checked after a
 * confirmation (JunkAdvancedResidualAdapter), a tap lists its files, and Delete removes the
 * checked ones after another confirmation; the overview hears the size freed.
 */
public class JunkAdvancedResidualActivity extends BaseActivity {
    /**
     * Set by start() and read in onCreate through takeGroup; subclasses keep their own field.
     */
    static JunkGroupTitle pendingGroup;

    /**
     * The page itself, which the adapter uses to inflate its rows.
     */
    Context context;
    JunkGroupTitle group;
    /**
     * The adapters read this list directly, so it is changed only on the main thread and followed
     * by notifyDataSetChanged.
     */
    final List<JunkChildItem> residualItems = new ArrayList<>();
    RecyclerView.Adapter adapter;
    Button deleteButton;
    int checkedCount;

    public static void start(Activity activity, int from, JunkScanManager engine, List<JunkGroupTitle> groups,
                             JunkGroupTitle group, long checkedSize) {
        // The static field carries the same object to onCreate, so changes made there show in the
        // caller's group.
        pendingGroup = group;
        ActivityLauncher.launch(activity, JunkAdvancedResidualActivity.class, "2014", activity.getClass().getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(JunkLayouts.junk_activity_junk_advanced_residual);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getTitleRes is called during onCreate, so an override must not depend on fields set
        // later.
        setPageTitle(getTitleRes());
        group = takeGroup();
        if (group != null) {
            // The group's children are read and changed under this lock, both here and after a
            // delete.
            synchronized (group) {
                residualItems.addAll(group.getChildren());
            }
        }
        RecyclerView list = (RecyclerView) findViewById(JunkViewIds.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();
        list.setAdapter(adapter);
        deleteButton = (Button) findViewById(JunkViewIds.btn_clean);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        // Items already checked are counted so the button starts in the right state.
        for (JunkChildItem item : residualItems) {
            if (item.isChildChecked) {
                checkedCount++;
            }
        }
        checkFileCount(0);
    }

    /** The card handed over by start(). */
    JunkGroupTitle takeGroup() {
        return pendingGroup;
    }

    int getTitleRes() {
        return R.string.junk_residual_cache;
    }

    RecyclerView.Adapter createAdapter() {
        return new JunkAdvancedResidualAdapter(this);
    }

    /** The overview group that a delete here changes. */
    int getGroupId() {
        return 1;
    }

    String getPageName() {
        return pageConfig.pageEntry;
    }

    /** One more (1) or one fewer (-1) item checked: Delete works while any is. */
    void checkFileCount(int count) {
        // For example, a count of 2 stepped by -1 gives 1 and keeps Delete enabled. The count
        // never goes below zero.
        checkedCount = Math.max(0, checkedCount + count);
        deleteButton.setEnabled(checkedCount > 0);
        deleteButton.setText(checkedCount > 0 ? getString(R.string.junk_delete_selected, String.valueOf(checkedCount))
                : getString(R.string.junk_delete));
    }

    /** A tapped item lists its files. */
    void onItemClick(int position) {
        if (position < 0 || position >= residualItems.size()) {
            return;
        }
        JunkChildItem item = residualItems.get(position);
        if (!item.getChildren().isEmpty()) {
            // Only the item's first folder is checked, and only a directory opens the file page. A
            // plain file does nothing.
            JunkChildInfo child = item.getChildren().get(0);
            if (new File(child.path).isDirectory()) {
                JunkAdvancedCacheFileActivity.start(this, child.path, item.name);
            }
        }
    }

    void confirmDelete() {
        JunkDialog.confirmDelete(this, getString(getTitleRes()), this::deleteChecked);
    }

    /** Deletes the checked items' files and folders off the main thread. */
    void deleteChecked() {
        // Collected on the main thread so the task works on a fixed list.
        final List<JunkChildItem> checked = new ArrayList<>();
        for (JunkChildItem item : residualItems) {
            if (item.isChildChecked) {
                checked.add(item);
            }
        }
        new AsyncTask<Void, Void, Long>() {
            @Override
            protected Long doInBackground(Void... params) {
                long freed = 0;
                for (JunkChildItem item : checked) {
                    for (JunkChildInfo child : item.getChildren()) {
                        JunkAdvancedCacheFileActivity.deleteTree(new File(child.path));
                    }
                    if (item.junkItem != null) {
                        // When present, the scan bean is marked removed in the background task.
                        item.junkItem.bean.markRemoved();
                    }
                    // freed adds up the sizes stored on the items rather than bytes measured on
                    // disk. For example, items of 3 MB and 5 MB give 8 MB.
                    freed += item.size;
                }
                return freed;
            }

            @Override
            protected void onPostExecute(Long freed) {
                // Runs on the main thread. The items leave both the page list and the shared
                // group, and the group size drops by the same total, so 20 MB less 8 MB leaves 12
                // MB.
                residualItems.removeAll(checked);
                if (group != null) {
                    synchronized (group) {
                        group.getChildren().removeAll(checked);
                        group.size -= freed;
                        group.sizeText = SizeFormatter.formatSize(group.size);
                    }
                }
                adapter.notifyDataSetChanged();
                // All checked items were removed, so the count restarts at zero.
                checkedCount = 0;
                checkFileCount(0);
                CleanSizeNotifier.notifyCleanSize(freed);
                // Each subclass supplies its own id through getGroupId.
                CleanSizeNotifier.notifyGroupChanged(getGroupId());
            }
        }.execute();
    }
}
