/*
 * Fills a RecyclerView with the file list that FileListCache holds, one row per file showing its
 * name, last-modified time and size. The list is taken from FileListCache when the adapter is
 * built, so the cache must be filled before that. The row whose file equals the activity's
 * targetFile is drawn in a different text colour.
 */
package com.ralrobex.spaceplus.junk;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrobex.spaceplus.junk.scan.FileListCache;
import com.ralrobex.spaceplus.util.DateUtils;

import java.io.File;
import java.util.List;

/**
 * The files beside a big file (FileListCache), each with its size and date; the big file itself
 * is shown in the highlight colour.
 */
class BigFilePathAdapter extends RecyclerView.Adapter<BigFilePathAdapter.Holder> {
    final BigFilePathBrowseActivity activity;
    final List<File> files;

    BigFilePathAdapter(BigFilePathBrowseActivity activity) {
        this.activity = activity;
        // The reference is kept as returned; getItemCount and onBindViewHolder index into it, so a
        // null list fails at the first count.
        this.files = FileListCache.getFiles();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView date;
        final TextView size;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(JunkViewIds.file_name);
            date = (TextView) itemView.findViewById(JunkViewIds.file_moditydate);
            size = (TextView) itemView.findViewById(JunkViewIds.file_size);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // applies the layout params of the row's root.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(JunkLayouts.junk_item_bigfile_path, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.getName());
        // File.equals compares path strings, so the highlight shows only when targetFile has the
        // same path form as the listed file.
        holder.name.setTextColor(activity.getResources().getColor(file.equals(activity.targetFile)
                ? ColorResources.junk_file_pathtab_textview : ColorResources.junk_item_text_color_87));
        // For a file deleted since the list was read, lastModified and length both return 0, so
        // its row still appears with those values.
        holder.date.setText(DateUtils.formatDateMinuteLocal(file.lastModified()));
        holder.size.setText(FileListCache.formatSize(file.length()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
}
