/*
 * Feeds the main screen's RecyclerView from a list of ListItem objects, picking one of four row
 * kinds from each item's viewType. onCreateViewHolder maps viewType 0 to a spacer view built in
 * code and 1 to 3 to inflated text, icon and badge rows, and onBindViewHolder picks its branch
 * from the holder's class and casts the item to the matching bean. Each item's class must
 * therefore agree with its viewType: a spacer needs a SpaceItem, a text row a TextItem, and icon
 * and badge rows an ActionItem.
 */
package com.ralrobex.spaceplus.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.permission.NotifyPermissionUtils;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.spaceplus.main.bean.item.ActionItem;
import com.ralrobex.spaceplus.main.bean.item.ListItem;
import com.ralrobex.spaceplus.main.bean.item.SpaceItem;
import com.ralrobex.spaceplus.main.bean.item.TextItem;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.List;

public class MainListAdapter extends RecyclerView.Adapter {
    private List<ListItem> items;
    private LayoutInflater inflater;
    private Context context;

    public MainListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; it does not notify the RecyclerView, so the caller must call
     * a notify method afterwards for the rows to change.
     */
    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // getItemCount reports 0 for a null list, so the RecyclerView reaches this only once a
        // non-null list has been set.
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // Any viewType outside 0 to 3 leaves the holder null.
        if (viewType == 0) {
            View view = new View(context);
            // Giving the spacer explicit layout params lets onBindViewHolder set its height
            // directly through getLayoutParams.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            viewHolder = new SpacerViewHolder(view);
        } else if (viewType == 1) {
            View view = inflater.inflate(R.layout.fx, parent, false);
            viewHolder = new TextViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(R.layout.fw, parent, false);
            viewHolder = new IconViewHolder(view);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.fy, parent, false);
            viewHolder = new BadgeViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);

        if (holder instanceof SpacerViewHolder) {
            SpaceItem spaceItem = (SpaceItem) item;
            SpacerViewHolder spacerViewHolder = (SpacerViewHolder) holder;
            spacerViewHolder.itemView.getLayoutParams().height =
                    ResourceUtils.getDimension(spaceItem.heightRes);
        } else if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            TextItem textItem = (TextItem) item;
            textViewHolder.label.setText(ResourceUtils.getString(textItem.labelRes));
        } else if (holder instanceof IconViewHolder) {
            IconViewHolder iconViewHolder = (IconViewHolder) holder;
            final ActionItem actionItem = (ActionItem) item;
            iconViewHolder.title.setText(ResourceUtils.getString(actionItem.titleRes));
            iconViewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(actionItem.iconRes));

            // INVISIBLE rather than GONE keeps the dot's space in the layout when it is hidden.
            if (actionItem.showRedDot) {
                iconViewHolder.redDot.setVisibility(View.VISIBLE);
            } else {
                iconViewHolder.redDot.setVisibility(View.INVISIBLE);
            }
            // set action
            iconViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionItem.action != null) {
                        actionItem.action.run();
                    }
                }
            });
        } else if (holder instanceof BadgeViewHolder) {
            BadgeViewHolder badgeViewHolder = (BadgeViewHolder) holder;
            final ActionItem actionItem = (ActionItem) item;

            badgeViewHolder.icon.setImageDrawable(ResourceUtils.getDrawable(actionItem.iconRes));
            // Every branch below overwrites this title, so a badge row never ends up showing
            // actionItem.titleRes.
            badgeViewHolder.title.setText(ResourceUtils.getString(actionItem.titleRes));
            if (actionItem.showRedDot) {
                badgeViewHolder.redDot.setVisibility(View.VISIBLE);
            } else {
                badgeViewHolder.redDot.setVisibility(View.INVISIBLE);
            }

            // Three states: before the first click the status view shows; with permission granted
            // and interception on, the count shows; otherwise the title becomes th and both are
            // hidden. Status and count visibility are set in every branch because the holder may
            // be recycled from a row in another state.
            if (NotifyDataCenter.getInstance().isFirstClick(context)) {
                badgeViewHolder.title.setText(ResourceUtils.getString(R.string.tg));
                badgeViewHolder.statusView.setVisibility(View.VISIBLE);
                badgeViewHolder.countView.setVisibility(View.GONE);
            } else if (NotifyPermissionUtils.isPermissionGranted(context)  && NotifyDataCenter.getInstance().isInterceptSwitchOn(context)){
                badgeViewHolder.title.setText(ResourceUtils.getString(R.string.tg));
                badgeViewHolder.statusView.setVisibility(View.GONE);
                int count = NotifyDataCenter.getInstance().getNotifyCount();
                if(count > 0) {
                    badgeViewHolder.countView.setVisibility(View.VISIBLE);
                    // Counts above 99 read "99+" at 10sp, two-digit counts use 12sp and single
                    // digits 13sp; for example 150 shows "99+", 42 shows at 12sp and 7 at 13sp.
                    if (count > 99){
                        badgeViewHolder.countView.setText("99+");
                        badgeViewHolder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
                    }else{
                        badgeViewHolder.countView.setText(String.valueOf(count));
                        if(count>9){
                            badgeViewHolder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
                        }else{
                            badgeViewHolder.countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                        }
                    }
                }else{
                    badgeViewHolder.countView.setVisibility(View.GONE);
                }
            }else{
                badgeViewHolder.title.setText(ResourceUtils.getString(R.string.th));
                badgeViewHolder.statusView.setVisibility(View.GONE);
                badgeViewHolder.countView.setVisibility(View.GONE);
            }
            badgeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionItem.action != null) {
                        actionItem.action.run();
                    }
                }
            });
        }
    }
}
