/*
 * Holds up to three recent notification entries, newest first, and shows each as a lock-screen row
 * with its title, formatted post time, text and the posting app's icon. addEntity pushes onto the
 * front of the list and drops the oldest once three are held. The view holder created here calls
 * back into sendIntentOrLaunch and dismissRecent on a tap. Removing a row updates the RecyclerView
 * and, when a remover is set, asks it to cancel the notification, by key on API 21 and above or by
 * package, tag and id below that.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.notify.service.IRemoveNotificationItem;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.screenlock.ScreenLockLayoutIds;
import com.ralrobex.spaceplus.screenlock.utils.ScreenLockTextUtils;
import com.ralrobex.spaceplus.util.ImageLoader;
import com.ralsadex.framework.log.NLog;

import java.util.LinkedList;

public class ScreenLockMsgAdapter extends RecyclerView.Adapter {
    /**
     * notification cache capacity limit.
     */
    private final int capacity = 3;
    /**
     * cache notifications
     */
    final LinkedList<NotifyEntity> entities = new LinkedList<NotifyEntity>();

    /**
     * callback used to remove notifications
     */
    private IRemoveNotificationItem notificationRemover;

    private Context context;

    public ScreenLockMsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Evicts before inserting, so the size never exceeds capacity: with three entries held, a
     * fourth removes the oldest at the tail and lands at index 0. No notify method is called here,
     * so the caller must refresh the RecyclerView after adding.
     */
    public ScreenLockMsgAdapter addEntity(final NotifyEntity entity) {
        if (entities.size() >= capacity) {
            entities.removeLast();
        }
        entities.addFirst(entity);
        return this;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ScreenLockMsgViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The second argument is RecyclerView's view type despite its name, and inflation does not
        // depend on it.
        return createMsgViewHolder(parent, position);
    }

    public ScreenLockMsgViewHolder createMsgViewHolder(final ViewGroup parent, final int position) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(ScreenLockLayoutIds.item_screen_lock_msg, parent, false);
        ScreenLockMsgViewHolder holder = new ScreenLockMsgViewHolder(this, v);
        return holder;
    }

    public void bindViewHolder(ScreenLockMsgViewHolder holder, int position) {
        NotifyEntity entity = entities.get(position);
        holder.titleView.setText(entity.title);
        holder.timeView.setText(ScreenLockTextUtils.formatTime(entity.postTime));
        holder.contentView.setText(entity.text);
        //app icon
        ImageLoader.getInstance().loadAppIcon(holder.appIcon, entity.packageName, true, android.R.drawable.sym_def_app_icon);
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    public void setNotificationRemover(IRemoveNotificationItem notificationRemover) {
        this.notificationRemover = notificationRemover;
    }

    /**
     * Prefers the notification's own PendingIntent; if it is absent, or sending it throws (for
     * example when it has been cancelled), the app's launcher activity is opened instead.
     */
    void sendIntentOrLaunch(NotifyEntity entity) {
        if (entity == null) {
            return;
        }
        if (entity.contentIntent != null) {
            try {
                entity.contentIntent.send();
            } catch (Exception e) {
                launchApp(entity.packageName);
            }
        } else {
            launchApp(entity.packageName);
        }
    }

    /**
     * launch the main activity of the given package.
     */
    private void launchApp(String packageName) {
        try {
            // Throws for a package that is not installed; the Throwable catch below absorbs it and
            // nothing is launched.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);

            //能够找到相应的activity
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            mainIntent.setPackage(packageInfo.packageName);
            // Only the first matching launcher activity is used; with no match, next() throws and
            // the catch swallows it.
            ResolveInfo resolveInfo = context.getPackageManager()
                    .queryIntentActivities(mainIntent, 0).iterator().next();

            if (resolveInfo != null) {
                // packagename = 参数packname
                String packagename = resolveInfo.activityInfo.packageName;
                // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
                String className = resolveInfo.activityInfo.name;
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK is required because the stored context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 设置ComponentName参数1:packagename参数2:MainActivity路径
                ComponentName cn = new ComponentName(packagename, className);
                intent.setComponent(cn);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }

    /**
     * Calls removeEntryAt(0) capacity times; each call range-checks, so with two entries the third
     * call does nothing, and every removed entry is also cancelled through the remover.
     */
    public void dismissRecent() {
        if (!entities.isEmpty()) {
            for (int i = 0; i < capacity; i++) {
                removeEntryAt(0);
            }
        }
    }

    public void removeEntryAt(int position) {
        // Out-of-range positions, including -1, are ignored without touching the list or the
        // remover.
        if (position >= 0 && position < entities.size()) {
            NotifyEntity entity = entities.remove(position);
            // Notifying straight after the list change keeps RecyclerView's adapter positions in
            // step with entities.
            notifyItemRemoved(position);
            if (notificationRemover != null) {
                try {
                    // From API 21 a notification is removed by its key; below that the package,
                    // tag and id triple identifies it.
                    if (Build.VERSION.SDK_INT >= 21) {
                        notificationRemover.removeNotificationMsg(entity.key);
                    } else {
                        notificationRemover.removeNotificationMsgParams(entity.packageName, entity.tag, entity.id);
                    }
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) {
                        NLog.printStackTrace(e);
                    }
                }
            }
        }
    }
}
