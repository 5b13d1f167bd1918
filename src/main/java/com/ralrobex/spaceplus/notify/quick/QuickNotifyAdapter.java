/*
 * Feeds the quick-notify grid by reading the item list from the QuickNotifySettings singleton on
 * every call, so the adapter keeps no copy and notifyDataSetChanged after a settings change is
 * enough to redraw. getView inflates a row or reuses one through the ViewHolder kept in its tag,
 * then styles the title with buildStyledText and picks the icon. Core items are always drawn as
 * selected and carry a "defaults" suffix. A tap on a row's container is passed by position to the
 * ItemClickListener set through setListener; until one is set, taps are ignored.
 */
package com.ralrobex.spaceplus.notify.quick;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.res.ColorResources;
import com.app.res.QnbIdRes;
import com.app.res.QnbLayoutRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifySettings;
import com.ralrobex.spaceplus.notify.quick.bean.QuickNotifyItem;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class QuickNotifyAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set through setListener; null until then, which the click handler checks for.
     */
    ItemClickListener listener;

    public QuickNotifyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count is read from settings each time, so it follows changes to the list without any
        // refresh step inside the adapter.
        return QuickNotifySettings.getInstance().getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return QuickNotifySettings.getInstance().getItems().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot in the list, not a particular item.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Child views are looked up only when a row is first inflated; a recycled row returns its
        // holder from the tag, and the views are restyled below either way.
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = inflater.inflate(QnbLayoutRes.qnb_item_quicknotify_bar, parent, false);
            viewHolder.titleView = (TextView) convertView.findViewById(QnbIdRes.tv_content);
            viewHolder.container = (FrameLayout) convertView.findViewById(QnbIdRes.container);
            viewHolder.backView = (ImageView) convertView.findViewById(QnbIdRes.iv_back);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QuickNotifyItem item = (QuickNotifyItem) getItem(position);
        // Core items ignore item.selected: they always get the default style with the appended
        // suffix.
        if (QuickNotifySettings.getInstance().isCoreItem(item.id)) {
            viewHolder.titleView.setText(buildStyledText(true, true, ResourceUtils.getString(item.titleRes)));
        } else {
            viewHolder.titleView.setText(buildStyledText(item.selected, false, ResourceUtils.getString(item.titleRes)));
        }

        // The selected icon is used when the item is core or selected; only a non-core, unselected
        // item gets unselectedIcon.
        if (!QuickNotifySettings.getInstance().isCoreItem(item.id) && item.selected) {
            viewHolder.backView.setBackgroundResource(item.selectedIcon);
        } else if (QuickNotifySettings.getInstance().isCoreItem(item.id)) {
            viewHolder.backView.setBackgroundResource(item.selectedIcon);
        } else {
            viewHolder.backView.setBackgroundResource(item.unselectedIcon);
        }

        // The listener is replaced on every bind because a recycled row may now show a different
        // position; the captured final position is what gets reported.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    /**
     * Picks one of three styles. For core items, the title and a parenthesised defaults label are
     * joined; the title gets 12dp text in the qnb_item_content_on color, and the label gets 10dp
     * text in the qnb_item_text color. A non-selected title gets 12dp text in
     * qnb_item_content_off, and a selected title gets 12dp text in qnb_item_content_on.
     */
    private Spannable buildStyledText(boolean selected, boolean isDefault, String content) {
        Spannable span = new SpannableString(content);
        // Measured before any suffix is appended, so it marks where the title ends: a 4-character
        // title with a 6-character label gives spans 0–4 and 4–10.
        int textLen = content.length();
        int gray = ResourceUtils.getColor(ColorResources.qnb_item_content_on);

        if (isDefault) {
            int red = ResourceUtils.getColor(ColorResources.qnb_item_text);

            String text = "(" + ResourceUtils.getString(StringRes.qnb_defaults) + ")";
            span = new SpannableString(content + text);
            int length = text.length();
            // The true argument makes the size dip units rather than pixels.
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(gray), 0, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(10, true), textLen, (textLen + length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(red), textLen, (textLen + length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (!selected) {
            int blue = ResourceUtils.getColor(ColorResources.qnb_item_content_off);
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(blue), 0, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(new AbsoluteSizeSpan(12, true), 0, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(gray), 0, textLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return span;
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
