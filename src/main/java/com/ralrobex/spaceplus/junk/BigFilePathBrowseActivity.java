/*
 * Lists the files that sit beside a chosen file. It reads a File from the launch intent and
 * collects the non-directory entries of that file's parent folder. It then publishes them through
 * FileListCache and shows the parent path above a RecyclerView with dividers. If the extra is
 * missing or names a directory, the activity finishes without setting any layout.
 */
package com.ralrobex.spaceplus.junk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.junk.scan.FileListCache;
import com.ralrobex.spaceplus.junk.view.FileListItemDivideDecoration;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ScreenUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

public class BigFilePathBrowseActivity extends BaseActivity {

    /**
     * The File travels as a Serializable extra under "file", the same key onCreate reads back.
     */
    public static void start(Activity activity, File file) {
        Intent intent = new Intent(activity, BigFilePathBrowseActivity.class);
        intent.putExtra("file", file);
        ActivityLauncher.startActivity(activity, intent);
    }

    File targetFile;
    List<File> files;
    private TextView pathView;
    private RecyclerView fileList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetFile = (File) getIntent().getSerializableExtra("file");
        if (targetFile != null && !targetFile.isDirectory()) {
            File[] listed = targetFile.getParentFile().listFiles(new FileFilter() {
				public boolean accept(File file) {
					return !file.isDirectory();
				}
			});
            // listFiles returns null when the parent cannot be listed, which becomes an empty list
            // here; Arrays.asList gives a fixed-size list backed by that array.
            files = Arrays.asList(listed != null ? listed : new File[0]);
            // The list is stored before the adapter is created.
            FileListCache.setFiles(files);
            setContentView(JunkLayouts.junk_activity_bigfile_path_browse);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(targetFile.getName());
            bindViews();
            // LinkMovementMethod lets any link spans in the path text respond to taps.
            pathView.setMovementMethod(LinkMovementMethod.getInstance());
            pathView.setText(targetFile.getParent());
            fileList.setLayoutManager(new LinearLayoutManager(this));
            fileList.setHasFixedSize(true);
            // Dividers are 0.5dp thick, converted to pixels, and drawn in the junk divider color.
            fileList.addItemDecoration(new FileListItemDivideDecoration(fileList, ScreenUtils.dipToPixels(0.5f), ResourceUtils.getColor(ColorResources.junk_main_color_divider)));
            fileList.setAdapter(new BigFilePathAdapter((this)));
        } else {
            finish();
        }
    }

    private void bindViews() {
        pathView = (TextView) findViewById(JunkViewIds.tv_path);
        fileList = (RecyclerView) findViewById(JunkViewIds.recyclerView);
    }

}
