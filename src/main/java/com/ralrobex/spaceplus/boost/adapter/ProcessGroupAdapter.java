/*
 * Shows two whitelist groups under sticky headers as one flat list: the caller's own processes
 * first, then the default ones. Positions below the size of the first list belong to header 1 and
 * the rest to header 2, and getItem maps a position back into the right list. A row's remove
 * button takes the model off the whitelist through BoostRecordManager and slides the row out.
 * After that it removes the model from both lists, refreshes, and tells the
 * OnProcessRemovedListener.
 */
package com.ralrobex.spaceplus.boost.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralrobex.spaceplus.boost.LayoutIds;
import com.ralrobex.spaceplus.boost.StringIds;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.ImageLoader;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ProcessGroupAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private List<ProcessModel> myProcesses;
    private List<ProcessModel> defaultProcesses;
    private Context context;
    OnProcessRemovedListener removeListener;

    public ProcessGroupAdapter(Context context,OnProcessRemovedListener listener) {
        super();
        this.context = context;
        removeListener = listener;
    }

    public void setMyProcesses(List<ProcessModel> list) {
        myProcesses = list;
    }

    public void setDefaultProcesses(List<ProcessModel> list) {
        defaultProcesses = list;
    }

    @Override
    public long getHeaderId(int i) {
        // Example: with 3 own and 2 default processes, positions 0 to 2 give header 1 and
        // positions 3 to 4 give header 2.
        return i < getMyCount() ? 1 : 2;
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        final HeaderViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.boost_item_pwl_group,viewGroup,false);
            holder = new HeaderViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        // Title and count come from the group that position i falls in.
        long type = getHeaderId(i);
        if(type == 1) {
            holder.title.setText(ResourceUtils.getString(StringIds.boost_my_list));
            holder.count.setText(String.valueOf(getMyCount()));
        } else if(type == 2) {
            holder.title.setText(ResourceUtils.getString(StringIds.boost_default_list));
            holder.count.setText(String.valueOf(getDefaultCount()));
        }
        return convertView;
    }

    private int getMyCount() {
        return (myProcesses != null) ? myProcesses.size() : 0;
    }

    private int getDefaultCount() {
        return (defaultProcesses != null) ? defaultProcesses.size() : 0;
    }

    @Override
    public int getCount() {
        return getMyCount() + getDefaultCount();
    }

    @Override
    public Object getItem(int i) {
        long type = getHeaderId(i);
        if(type == 1) {
            return myProcesses.get(i);
        } else if(type == 2) {
            // Subtracting the first group's size turns the flat position into an index in the
            // default list, e.g. position 4 with 3 own processes reads index 1.
            return defaultProcesses.get(i - getMyCount());
        }
        return null;
    }

    public void removeProcess(ProcessModel model) {
        if(myProcesses != null) {
            // Removes the model from whichever list holds it, without notifying;
            // removeWithAnimation refreshes afterwards.
            myProcesses.remove(model);
        }

        if(defaultProcesses != null) {
            defaultProcesses.remove(model);
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ChildViewHolder holder;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(LayoutIds.boost_item_pwl_child,viewGroup,false);
            holder = new ChildViewHolder(convertView);
            holder.itemView = convertView;
            convertView.setTag(holder);
        } else {
            // A view slid off by removeWithAnimation keeps its negative x, so it is replaced by a
            // freshly inflated row instead of being rebound.
            if(((ChildViewHolder)convertView.getTag()).removed) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.boost_item_pwl_child, viewGroup, false);
                holder = new ChildViewHolder(convertView);
                holder.itemView = convertView;
                holder.removed = false;
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
        }
        final ProcessModel item = (ProcessModel)getItem(i);
        ImageLoader.getInstance().loadIcon(holder.icon, item.getPackageName(), true);
        holder.name.setText(item.getLabel());
        holder.type.setText(ResourceUtils.getString(item.type == 4?StringIds.boost_system_process:StringIds.boost_user_process));
        // Re-enabling resets a recycled button that an earlier remove tap had disabled.
        holder.removeButton.setEnabled(true);
        holder.removeButton.setOnClickListener(null);
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoostRecordManager.getInstance().removeFromWhiteList(item);
                // Disabling the button keeps a second tap from starting another removal while the
                // row animates.
                holder.removeButton.setEnabled(false);
                removeWithAnimation(holder.itemView,item);
            }
        });
        return convertView;
    }

    /**
     * Slides the row from x 0 to minus its measured width over 200 ms. The data change waits for
     * the animation end, so the row stays bound while it moves.
     */
    final void removeWithAnimation(final View view, final ProcessModel model) {
        int width = 0-view.getMeasuredWidth();
        ValueAnimator animator = ValueAnimator.ofInt(0,width);
        Animator a = animator.setDuration(200);
        a.start();
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeProcess(model);
                ChildViewHolder holder = (ChildViewHolder) view.getTag();
                // Marks this view so getView inflates a new one rather than reusing the shifted
                // view.
                holder.removed = true;
                notifyDataSetChanged();
                if(removeListener != null) {
                    removeListener.onProcessRemoved(model);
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
