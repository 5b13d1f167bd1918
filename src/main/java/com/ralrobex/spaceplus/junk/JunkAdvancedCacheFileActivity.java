/*
 * Browses the folder from the "route" extra, filling the adapter's own list through
 * JunkAppCacheFileActivity.listFiles. It keeps a count of checked entries for the Delete button.
 * Row events go to JunkAdvancedCacheFileListener. Delete collects the checked paths, removes them
 * on a background task and lists the shown folder again. deleteTree is also used by the other deep
 * clean pages.
 */
package com.ralrobex.spaceplus.junk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.junk.adapter.AdvancedFileAdapter;
import com.ralrobex.spaceplus.junk.engine.bean.JunkFileInfo;
import com.ralrobex.spaceplus.junk.view.JunkDialog;
import com.ralrobex.spaceplus.util.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of an app's cache folder on the deep clean pages (extras "route" and "appname"),
 * each with a check box: folders open in place (back goes up again), files open in their app,
 * and Delete removes the checked ones after a confirmation.
 */
public class JunkAdvancedCacheFileActivity extends BaseActivity {
    /**
     * The folder the page opened on; back never climbs above it.
     */
    String rootPath;
    /**
     * The folder now listed, which deleteChecked lists again afterwards.
     */
    String currentPath;
    /**
     * The shown folder's path below rootPath, without a leading separator; it is empty at the
     * root.
     */
    String relativePath = "";
    int checkedCount;

    TextView pathView;
    Button deleteButton;
    AdvancedFileAdapter adapter;

    public static void start(Context context, String path, String name) {
        Intent intent = new Intent(context, JunkAdvancedCacheFileActivity.class);
        intent.putExtra("route", path);
        intent.putExtra("appname", name);
        ActivityUtils.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayouts.junk_activity_junk_cache_file);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String name = getIntent().getStringExtra("appname");
        if (!TextUtils.isEmpty(name)) {
            setTitleText(name);
        }
        // Without the extra, rootPath is null and the list stays empty.
        rootPath = getIntent().getStringExtra("route");
        currentPath = rootPath;
        pathView = (TextView) findViewById(JunkViewIds.tv_path);
        deleteButton = (Button) findViewById(JunkViewIds.btn_clean);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        adapter = new AdvancedFileAdapter(this);
        adapter.setListener(new JunkAdvancedCacheFileListener(this));
        ((ListView) findViewById(JunkViewIds.file_listview)).setAdapter(adapter);
        if (rootPath != null) {
            openAction(new File(rootPath));
            // The path line is set after listing, from currentPath, which equals rootPath at this
            // point.
            onFileOpened();
        }
    }

    void openAction(File folder) {
        List<JunkFileInfo> items = adapter.getItems();
        // The adapter's own list is cleared and refilled in place, then the adapter is notified.
        items.clear();
        items.addAll(JunkAppCacheFileActivity.listFiles(folder));
        adapter.notifyDataSetChanged();
        // Each new listing restarts the count at zero and refreshes the button.
        checkedCount = 0;
        checkFileSize(0);
    }

    void onFileOpened() {
        pathView.setText(JunkPathFormatter.formatPath(currentPath));
    }

    /** One more (1) or one fewer (-1) file checked: Delete works while any is. */
    void checkFileSize(int count) {
        // Never below zero. For example, 1 stepped by -1 gives 0 and disables Delete.
        checkedCount = Math.max(0, checkedCount + count);
        deleteButton.setEnabled(checkedCount > 0);
        deleteButton.setText(checkedCount > 0 ? getString(R.string.junk_delete_selected, String.valueOf(checkedCount))
                : getString(R.string.junk_delete));
    }

    void confirmDelete() {
        // The dialog uses the page title, or an empty string when there is none.
        JunkDialog.confirmDelete(this, getTitle() == null ? "" : getTitle().toString(), this::deleteChecked);
    }

    /** Deletes the checked files and folders off the main thread, then lists the folder again. */
    void deleteChecked() {
        // Paths are collected on the main thread before the task starts, so the background loop
        // works on a fixed list.
        final List<String> paths = new ArrayList<>();
        for (JunkFileInfo item : adapter.getItems()) {
            if (item.isChecked) {
                paths.add(item.path);
            }
        }
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (String path : paths) {
                    deleteTree(new File(path));
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Skips listing again if the page is closing by the time the task ends.
                if (!isFinishing()) {
                    openAction(new File(currentPath));
                }
            }
        }.execute();
    }

    /** Deletes a file, or a folder with all it holds. */
    static void deleteTree(File file) {
        // File.listFiles returns null for a plain file or an unreadable folder, so the recursion
        // stops there and only the delete below runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        // Children go first because File.delete does not remove a folder that still holds entries.
        file.delete();
    }

    @Override
    protected boolean onBackKey() {
        // Climbs only while the shown folder lies below the root by text prefix. At the root, back
        // goes to the base class.
        if (currentPath != null && rootPath != null && !currentPath.equals(rootPath)
                && currentPath.startsWith(rootPath)) {
            currentPath = new File(currentPath).getParent();
            // Strips the root and the separator after it. For example, with root /a/b and current
            // /a/b/c/d, back moves to /a/b/c and gives "c".
            relativePath = currentPath.length() > rootPath.length()
                    ? currentPath.substring(rootPath.length() + 1) : "";
            openAction(new File(currentPath));
            onFileOpened();
            // true tells the caller the back press was handled.
            return true;
        }
        return super.onBackKey();
    }
}
