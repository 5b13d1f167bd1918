/*
 * Shows a list of knowledge questions and answers under a banner row in a RecyclerView. Position 0
 * is always view type 1, the banner, and every later position is type 2, one entry. So the row
 * count is one more than the item count, and binding reads item position minus one. Each entry row
 * gets its one-based number and a color from KnowledgeData's cycle.
 */
package com.ralrobex.spaceplus.cpu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.cpu.DrawableRes;
import com.ralrobex.spaceplus.cpu.LayoutRes;
import com.ralrobex.spaceplus.cpu.StringRes;
import com.ralrobex.spaceplus.cpu.model.KnowledgeData;
import com.ralrobex.spaceplus.cpu.model.KnowledgeItem;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.List;

public class KnowledgeAdapter extends RecyclerView.Adapter {
    private List<KnowledgeItem> items;

    private Context context;

    private LayoutInflater inflater;

    public KnowledgeAdapter(Context context, List<KnowledgeItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 1 or 2, so these two branches cover every row the adapter
        // produces.
        if (viewType == 1) {
            return new KnowledgeHolder(inflater.inflate(LayoutRes.cpu_lay_knowledge, parent, false));
        } else if (viewType == 2) {
            return new ContentHolder(inflater.inflate(LayoutRes.cpu_lay_content, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentHolder) {
            // An empty list leaves entry rows unbound, but then the count is 1 and only the banner
            // row exists anyway.
            if (items == null || items.isEmpty()) {
                return;
            }
            if (position > 0) {
                // position 0 is the banner, so entries are shifted by one
                KnowledgeItem item = items.get(position - 1);
                ContentHolder contentHolder = (ContentHolder)holder;
                contentHolder.title.setText(item.question);
                // Position 4 is the fourth entry (index 3). Its answer is used as a format
                // pattern, with the app name filling its placeholder.
                if (position == 4) {
                    // this entry's text embeds the app name
                    contentHolder.content.setText(String.format(item.answer, ResourceUtils.getString(StringRes.app_name)));
                } else {
                    contentHolder.content.setText(item.answer);
                }
                // The badge number is the row position, so entries are numbered 1, 2, 3 and on.
                contentHolder.numView.setText(String.valueOf(position));
                // Shifting by one makes the first entry take the first color; with six entries,
                // row 6 maps to index 5 and wraps back to the first color.
                contentHolder.numView.setBgColor(KnowledgeData.colorAt(position - 1));
            }
        } else if (holder instanceof KnowledgeHolder) {
            ((KnowledgeHolder)holder).banner.setImageResource(DrawableRes.cpu_banner);
        }
    }

    @Override
    public int getItemCount() {
        // Six items give seven rows: the banner plus six entries.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }
}
