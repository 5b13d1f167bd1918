/*
 * Binds NotifyEntity records to list rows. getView inflates a row or reuses one, then fills it
 * from the entity at that position. formatTime labels the post time as a clock time for today, as
 * a "yesterday" string or as a "before" string. The list starts empty and is never replaced;
 * callers fill it in place through getEntities. setForceRebind makes getView inflate fresh rows
 * instead of reusing convertView. The start of yesterday is cached and recomputed only when the
 * formatted current date changes.
 */
package com.ralrobex.notify.intercept;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.ids.ColorResources;
import com.ralrobex.spaceplus.ids.IdRes;
import com.ralrobex.spaceplus.ids.LayoutRes;
import com.ralrobex.spaceplus.ids.ResStrings;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralrobex.spaceplus.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotifyInterceptAdapter extends BaseAdapter {

    private static final String TAG = NotifyInterceptAdapter.class.getSimpleName();
    /**
     * Live list handed out by getEntities. The adapter never replaces it, so changes made through
     * that getter show up on the next getView.
     */
    private List<NotifyEntity> entities = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * While true, getView ignores convertView and inflates and looks up a new row on every call.
     */
    private boolean forceRebind;

    /**
     * Start of yesterday, computed on first use and kept until the date changes.
     */
    private Calendar yesterday;

    /**
     * Formatted date of the day on which yesterday was last computed.
     */
    private String yesterdayComputedOn;

    public NotifyInterceptAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return entities != null ? entities.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an entry's id changes when entries before it are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ItemViewHolder holder;
        // A reused row already carries as its tag the ItemViewHolder set when it was inflated, so
        // the findViewById lookups run once per inflated row.
        if (forceRebind || convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = inflater.inflate(LayoutRes.notifybox_item_intercept, viewGroup, false);
            holder.iconView = (ImageView) convertView.findViewById(IdRes.icon);
            holder.timeView = (TextView) convertView.findViewById(IdRes.tv_time);
            holder.pkgNameView = (TextView) convertView.findViewById(IdRes.tv_pkgname);
            holder.contentView = (TextView) convertView.findViewById(IdRes.tv_content);
            holder.dividerView = convertView.findViewById(IdRes.v_divider);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // A position at or past the end of the list leaves the row's views exactly as they were
        // last bound.
        if (entities != null && i < entities.size()) {
            NotifyEntity entity = entities.get(i);
            // Entries with id -1000 are shown as blank rows
            if (entity != null && entity.id != -1000) {
                // Visibility is reset on every bind because a recycled row may have been a blank
                // row or may have had its title hidden.
                holder.iconView.setVisibility(View.VISIBLE);

                holder.timeView.setVisibility(View.VISIBLE);
                holder.pkgNameView.setVisibility(View.VISIBLE);
                holder.contentView.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
                // A nonzero type is used directly as a background resource id for the icon. The
                // image drawable is cleared so only that background shows.
                if (entity.type != 0) {
                    holder.iconView.setImageDrawable(null);
                    holder.iconView.setBackgroundResource(entity.type);
                    holder.pkgNameView.setTextColor(ResourceUtils.getColor(ColorResources.notifybox_intercept_title));
                    if (!TextUtils.isEmpty(entity.title)) {
                        holder.pkgNameView.setText(entity.title);
                    } else {
                        // An empty title hides the title view. The next bind makes it visible
                        // again through the resets above.
                        holder.pkgNameView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(entity.text)) {
                        holder.contentView.setTextColor(ResourceUtils.getColor(ColorResources.notifybox_intercept_item_pkgname));
                        holder.contentView.setBackgroundColor(ResourceUtils.getColor(ColorResources.notifybox_white));
                        holder.contentView.setText(entity.text);
                    } else {
                        // With no text, the content is emptied and painted with the content
                        // background colour instead of white.
                        holder.contentView.setText("");
                        holder.contentView.setBackgroundColor(ResourceUtils.getColor(ColorResources.notifybox_intercept_contentbg));
                    }
                } else {
                    // For type 0, the background resource is cleared and the icon for packageName
                    // is loaded, with the system default app icon as the fallback.
                    holder.iconView.setBackgroundResource(0);
                    ImageLoader.getInstance().displayAppIcon(holder.iconView, entity.packageName, true, android.R.drawable.sym_def_app_icon);
                    holder.pkgNameView.setTextColor(ResourceUtils.getColor(ColorResources.notifybox_intercept_item_pkgname));
                    // The title falls back first to the installed app name for the package, then
                    // to a fixed string resource.
                    if (!TextUtils.isEmpty(entity.title)) {
                        holder.pkgNameView.setText(entity.title);
                    } else {
                        String appName = PackageUtils.getAppName(SpaceApplication.getAppContext(), entity.packageName);
                        if (!TextUtils.isEmpty(appName)) {
                            holder.pkgNameView.setText(appName);
                        } else {
                            holder.pkgNameView.setText(ResourceUtils.getString(ResStrings.notifybox_intercept_item_pkgname));
                        }
                    }
                    holder.contentView.setTextColor(ResourceUtils.getColor(ColorResources.notifybox_intercept_content));
                    holder.contentView.setBackgroundColor(ResourceUtils.getColor(ColorResources.notifybox_white));
                    if (!TextUtils.isEmpty(entity.text)) {
                        holder.contentView.setText(entity.text);
                    } else {
                        holder.contentView.setText(ResourceUtils.getString(ResStrings.notifybox_intercept_item_title));
                    }
                }
                String time = formatTime(entity);
                holder.timeView.setText(time);
            } else {
                // Blank rows use INVISIBLE, so the row keeps its layout space, while the divider
                // uses GONE and is dropped from the layout.
                holder.iconView.setVisibility(View.INVISIBLE);
                holder.timeView.setVisibility(View.INVISIBLE);
                holder.pkgNameView.setVisibility(View.INVISIBLE);
                holder.contentView.setVisibility(View.INVISIBLE);
                holder.dividerView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    private String formatTime(NotifyEntity entity) {
        // A post time in the future is clamped to now. This changes the entity itself, so later
        // binds see the clamped value.
        if (entity.postTime > System.currentTimeMillis()) {
            entity.postTime = System.currentTimeMillis();
        }

        String time;
        long t = entity.postTime;
        // Example: at 10:00 on the 10th, a post at 08:00 on the 10th shows its clock time. A post
        // at 23:00 on the 9th is after the start of the 9th and shows the yesterday string. A post
        // at 23:00 on the 8th shows the before string.
        if (DateUtils.formatDate(t).equalsIgnoreCase(DateUtils.formatDate(System.currentTimeMillis()))) {
            time = DateUtils.formatTime(t);
        } else {
            long yesterDayStart = getYesterdayStart();
            // The comparison is strict and the cached start keeps the milliseconds of the moment
            // it was computed, so a post at exactly 00:00:00.000 yesterday takes the before
            // branch.
            if (t > yesterDayStart) {
                time = ResourceUtils.getString(ResStrings.notifybox_intercept_yesterday);
            } else {
                time = ResourceUtils.getString(ResStrings.notifybox_intercept_before);
            }
        }
        return time;
    }

    /**
     * Example: first called at 15:30 on the 10th, it returns the 9th at 00:00:00 (milliseconds
     * left as they were); later calls on the same day return that same value.
     */
    private long getYesterdayStart() {
        String today = DateUtils.formatDate(System.currentTimeMillis());
        // The value is computed on the first call, or again when today's formatted date no longer
        // matches yesterdayComputedOn. An adapter kept past midnight therefore moves its boundary
        // forward one day.
        if (yesterday == null || !today.equalsIgnoreCase(yesterdayComputedOn)) {
            yesterdayComputedOn = today;
            // Calendar.getInstance starts from now in the default time zone. Stepping back one day
            // and then zeroing the hour, minute and second gives yesterday's start.
            yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DATE, -1);
            yesterday.set(Calendar.HOUR_OF_DAY, 0);
            yesterday.set(Calendar.MINUTE, 0);
            yesterday.set(Calendar.SECOND, 0);
        }
        return yesterday.getTime().getTime();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<NotifyEntity> getEntities() {
        return entities;
    }

    /**
     * Affects only the getView calls that follow and stays in force until it is set to false
     * again.
     */
    public void setForceRebind(boolean forceRebind) {
        this.forceRebind = forceRebind;
    }
}
