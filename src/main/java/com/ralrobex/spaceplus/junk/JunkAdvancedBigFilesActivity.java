/*
 * Reuses the leftovers page with its own handed-over group, title, adapter and group id. Loading,
 * checking and deleting all come from JunkAdvancedResidualActivity, and only a tap is handled
 * differently here.
 */
package com.ralrobex.spaceplus.junk;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkScanManager;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.util.ActivityLauncher;

import java.util.List;

/**
 * The deep clean's big files: the same list as the leftovers, each file with its type
 * (JunkAdvancedCacheAdapter); a tap opens the file's folder.
 */
public class JunkAdvancedBigFilesActivity extends JunkAdvancedResidualActivity {
    /**
     * A separate static field from the parent's pendingGroup, so handing over big files leaves the
     * leftovers' group untouched.
     */
    static JunkGroupTitle pendingBigFiles;

    public static void start(Activity activity, int from, JunkScanManager engine, List<JunkGroupTitle> groups,
                             JunkGroupTitle group, long checkedSize) {
        pendingBigFiles = group;
        ActivityLauncher.launch(activity, JunkAdvancedBigFilesActivity.class, "2015", activity.getClass().getName());
    }

    @Override
    JunkGroupTitle takeGroup() {
        // The parent's onCreate calls this in place of reading its own field.
        return pendingBigFiles;
    }

    @Override
    int getTitleRes() {
        return R.string.junk_deptch_clean_big_file;
    }

    @Override
    RecyclerView.Adapter createAdapter() {
        return new JunkAdvancedCacheAdapter(this);
    }

    @Override
    int getGroupId() {
        // Passed to the group-changed notice after a delete.
        return 7;
    }

    @Override
    void onItemClick(int position) {
        // Ignores positions outside the list and items without a scan bean, since the path is read
        // from that bean. A null path opens nothing.
        if (position >= 0 && position < residualItems.size() && residualItems.get(position).junkItem != null) {
            String path = residualItems.get(position).junkItem.bean.getPath();
            if (path != null) {
                BigFilePathBrowseActivity.start(this, new java.io.File(path));
            }
        }
    }
}
