/*
 * Lists apps that can be added to the whitelist, backed directly by the caller's AppEntry list.
 * Tapping a row's add button records the app through BoostRecordManager and slides the row left by
 * its own width over 200 ms. Only when the animation ends does it remove the entry, refresh, and
 * call the ChangeListener.
 */
package com.ralrobex.spaceplus.boost.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralrobex.spaceplus.boost.LayoutIds;
import com.ralrobex.spaceplus.boost.StringIds;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ImageLoader;

import java.util.List;

public class WhiteListAdapter extends BaseAdapter {
    List<AppEntry> items;

    ChangeListener listener;

    public WhiteListAdapter(ChangeListener listener,List<AppEntry> list) {
        this.listener = listener;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final WhiteListViewHolder holder;
        // A view slid off by removeWithAnimation keeps its shifted x position, so a holder marked
        // removed is discarded and a fresh row inflated.
        if(convertView == null || ((WhiteListViewHolder)convertView.getTag()).removed) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.boost_item_add_white_list,parent,false);
            holder = new WhiteListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WhiteListViewHolder) convertView.getTag();
        }
        final AppEntry entry = items.get(position);
        ImageLoader.getInstance().loadIcon(holder.icon,entry.packageName,true);
        holder.name.setText(entry.label);
        holder.advice.setText(entry.system?ResourceUtils.getString(StringIds.boost_system_process):ResourceUtils.getString(StringIds.boost_user_process));
        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Making the button unclickable keeps a second tap from adding the app again while
                // the row animates away.
                holder.addButton.setClickable(false);
                BoostRecordManager.getInstance().addToWhiteList(entry.packageName,entry.label);
                removeWithAnimation(holder.itemView,entry);
            }
        });
        return convertView;
    }

    /**
     * Animates x from 0 to minus the measured width, e.g. 0 to -720 for a 720-pixel row. The list
     * change waits until the end so the row stays bound while it moves.
     */
    final void removeWithAnimation(final View view, final AppEntry entry) {
        int width = 0-view.getMeasuredWidth();
        ValueAnimator animator = ValueAnimator.ofInt(0,width);
        Animator a = animator.setDuration(200);
        a.start();
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // AppEntry does not override equals, so this removes the very instance bound to
                // the row.
                items.remove(entry);
                WhiteListViewHolder holder = (WhiteListViewHolder) view.getTag();
                holder.removed = true;
                notifyDataSetChanged();
                if(listener != null) {
                    listener.onChanged();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                view.setX(value);
            }
        });
    }
}
