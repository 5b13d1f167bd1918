/*
 * Keeps the files passed to newInstance in a field, in the order given, and keeps the user's picks
 * in a separate set. Every change to either one ends in refresh. refresh redraws the header total,
 * the delete button and the rows. Checking a file goes through toggle. Deleting goes through
 * confirmDelete, then deleteChecked. That call deletes on a background thread, and then removes
 * what is gone from both collections on the main thread.
 */
package com.ralrobex.spaceplus.junk.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.junk.BigFileActivity;
import com.ralrobex.spaceplus.junk.BigFilePathBrowseActivity;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkPathFormatter;
import com.ralrobex.spaceplus.junk.JunkViewIds;
import com.ralrobex.spaceplus.junk.view.BigFileCheckedNoticeDialog;
import com.ralrobex.spaceplus.junk.view.BigFileConfirmDeleteDialog;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The big files found, biggest first, each with its size, folder and a check box. Checking a file
 * first warns that it may matter (BigFileCheckedNoticeDialog, until "don't remind" is ticked);
 * Delete asks to confirm (BigFileConfirmDeleteDialog) and then deletes the checked files. A tap
 * on a row opens the file's folder.
 */
public class BigFileResultFragment extends BaseFragment {
    /**
     * Stored in the "junk" preferences. Once it is true, toggle checks files without showing the
     * warning.
     */
    static final String PREF_IGNORE_NOTICE = "junk_bigfile_ignore_checked_notice";

    /**
     * The adapter rows index straight into this list, so a position maps to the file at that
     * index.
     */
    final List<File> files = new ArrayList<>();
    /**
     * File equality compares paths, so the same file can be checked only once.
     */
    final Set<File> checked = new HashSet<>();
    FileAdapter adapter;
    TextView sizeView;
    Button deleteButton;

    public static BigFileResultFragment newInstance(List<File> list) {
        BigFileResultFragment fragment = new BigFileResultFragment();
        fragment.files.addAll(list);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return JunkLayouts.junk_fragment_bigfile_result;
    }

    @Override
    protected void initViews(LayoutInflater inflater, Bundle savedInstanceState) {
        super.initViews(inflater, savedInstanceState);
        sizeView = (TextView) findViewById(JunkViewIds.tv_size);
        deleteButton = (Button) findViewById(JunkViewIds.btn_clean);
        adapter = new FileAdapter();
        ((ListView) findViewById(JunkViewIds.file_listview)).setAdapter(adapter);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete();
            }
        });
        refresh();
    }

    /**
     * Lengths are read from disk on each call, so a file removed meanwhile adds 0. For example,
     * checked files of 3 MB and 5 MB give 8 MB.
     */
    long checkedSize() {
        long size = 0;
        for (File f : checked) {
            size += f.length();
        }
        return size;
    }

    /**
     * The header shows the file count, " · ", then the formatted sum of all listed files. The
     * button is disabled while nothing is checked. Otherwise its label includes the checked total.
     */
    void refresh() {
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        sizeView.setText(files.size() + " · " + SizeFormatter.formatSize(total));
        deleteButton.setEnabled(!checked.isEmpty());
        deleteButton.setText(checked.isEmpty() ? getString(R.string.junk_delete)
                : getString(R.string.junk_delete_selected, SizeFormatter.formatSize(checkedSize())));
        adapter.notifyDataSetChanged();
    }

    /** Checks the file, after the warning unless the user asked not to be reminded. */
    void toggle(final File file) {
        // remove returns true only if the file was checked, so unchecking happens at once and
        // never warns.
        if (checked.remove(file)) {
            refresh();
            return;
        }
        // The default is false, so the first check shows the warning.
        if ((Boolean) PrefUtil.get("junk", PREF_IGNORE_NOTICE, false, PrefUtil.TYPE_BOOLEAN)) {
            checked.add(file);
            refresh();
            return;
        }
        // Cancel and dismiss leave the file unchecked; only confirm adds it.
        new BigFileCheckedNoticeDialog().show(getActivity(), file, new BigFileCheckedNoticeDialog.UserActionCallback() {
            @Override
            public void onCancelClicked() {
            }

            @Override
            public void onConfirmClicked(boolean ignoreNextTime) {
                if (ignoreNextTime) {
                    // The flag is saved before the file is added, so every later check skips the
                    // dialog.
                    PrefUtil.put("junk", PREF_IGNORE_NOTICE, true, PrefUtil.TYPE_BOOLEAN);
                }
                checked.add(file);
                refresh();
            }

            @Override
            public void onCancelDialog() {
            }
        });
    }

    void confirmDelete() {
        // Stops the confirm dialog from opening with nothing to delete.
        if (checked.isEmpty()) {
            return;
        }
        // The dialog gets the count and the byte total of the selection as it stands now.
        new BigFileConfirmDeleteDialog().show(getActivity(), checked.size(), checkedSize(),
                new BigFileConfirmDeleteDialog.UserActionCallback() {
                    @Override
                    public void onCancelClicked() {
                    }

                    @Override
                    public void onDeleteConfirmed() {
                        deleteChecked();
                    }

                    @Override
                    public void onCancelDialog() {
                    }
                });
    }

    /** Deletes the checked files off the main thread; nothing left shows the "none" step. */
    void deleteChecked() {
        // Copies the selection so the background thread never iterates the set the main thread
        // changes.
        final List<File> toDelete = new ArrayList<>(checked);
        new AsyncTask<Void, Void, List<File>>() {
            @Override
            protected List<File> doInBackground(Void... params) {
                List<File> deleted = new ArrayList<>();
                for (File f : toDelete) {
                    // A file that is already gone also counts as deleted, so it leaves the list. A
                    // file that cannot be deleted stays listed and checked.
                    if (f.delete() || !f.exists()) {
                        deleted.add(f);
                    }
                }
                return deleted;
            }

            @Override
            protected void onPostExecute(List<File> deleted) {
                // This runs on the main thread, so the collections are changed only there.
                files.removeAll(deleted);
                checked.removeAll(deleted);
                // An empty list switches a BigFileActivity host to step 2. Otherwise the page
                // refreshes only while it is still attached with its views built.
                if (files.isEmpty() && getActivity() instanceof BigFileActivity) {
                    ((BigFileActivity) getActivity()).showStep(2);
                } else if (isAdded() && sizeView != null) {
                    refresh();
                }
            }
        }.execute();
    }

    class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public File getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused. Every field below is set again, so nothing from its
            // previous file is left.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(JunkLayouts.junk_item_bigfile, parent, false);
            }
            final File file = getItem(position);
            ((TextView) convertView.findViewById(JunkViewIds.file_name)).setText(file.getName());
            ((TextView) convertView.findViewById(JunkViewIds.tv_path)).setText(JunkPathFormatter.formatPath(file.getParent()));
            ((TextView) convertView.findViewById(JunkViewIds.file_size)).setText(SizeFormatter.formatSize(file.length()));
            CheckBox box = (CheckBox) convertView.findViewById(JunkViewIds.file_checkbox);
            // The check state comes from the set, and the listener is replaced each time, so a
            // recycled box toggles this row's file.
            box.setChecked(checked.contains(file));
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(file);
                }
            });
            // A tap outside the check box opens the browse page for this file rather than toggling
            // it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigFilePathBrowseActivity.start(getActivity(), file);
                }
            });
            return convertView;
        }
    }
}
