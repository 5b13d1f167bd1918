package com.ralrobex.spaceplus.junk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.junk.adapter.AppCacheAdapter;
import com.ralrobex.spaceplus.junk.engine.bean.JunkFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the files of a junk folder (extra "route", titled with extra "appname"): folders first,
 * then files, by name. A tapped folder opens in place and back goes up again, to the folder the
 * page was opened on; a tapped file opens in the app that takes its type.
 */
public class JunkAppCacheFileActivity extends BaseActivity {
    /** The folder the page was opened on, the one shown, and the shown one below the root. */
    String rootPath;
    String currentPath;
    String relativePath = "";

    TextView pathView;
    AppCacheAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayouts.junk_activity_junk_cache_file);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        String name = getIntent().getStringExtra("appname");
        if (!TextUtils.isEmpty(name)) {
            setTitleText(name);
        }
        rootPath = getIntent().getStringExtra("route");
        currentPath = rootPath;
        pathView = (TextView) findViewById(JunkViewIds.tv_path);
        findViewById(JunkViewIds.btn_clean).setVisibility(View.GONE);
        adapter = new AppCacheAdapter(this);
        adapter.setListener(new JunkAppCacheFileListener(this));
        ((ListView) findViewById(JunkViewIds.file_listview)).setAdapter(adapter);
        if (rootPath != null) {
            openAction(new File(rootPath));
            onFileOpened();
        }
    }

    /** Lists the folder's files in place of the shown ones. */
    void openAction(File folder) {
        List<JunkFileInfo> items = adapter.getItems();
        items.clear();
        items.addAll(listFiles(folder));
        adapter.notifyDataSetChanged();
    }

    /** The shown folder's path, as the user knows it. */
    void onFileOpened() {
        pathView.setText(JunkPathFormatter.formatPath(currentPath));
    }

    /** The folder's entries, folders first, each group by name; none for an unreadable folder. */
    static List<JunkFileInfo> listFiles(File folder) {
        File[] files = folder.listFiles();
        List<JunkFileInfo> items = new ArrayList<>();
        if (files == null) {
            return items;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (File file : files) {
            items.add(new JunkFileInfo(file));
        }
        return items;
    }

    /** Back goes up one folder while below the root. */
    @Override
    protected boolean onBackKey() {
        if (currentPath != null && rootPath != null && !currentPath.equals(rootPath)
                && currentPath.startsWith(rootPath)) {
            currentPath = new File(currentPath).getParent();
            relativePath = currentPath.length() > rootPath.length()
                    ? currentPath.substring(rootPath.length() + 1) : "";
            openAction(new File(currentPath));
            onFileOpened();
            return true;
        }
        return super.onBackKey();
    }
}
