package com.ralrobex.notify.data;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ralrobex.notify.menu.NotifyMenuRefresher;
import com.ralrobex.notify.data.db.NotifyDao;
import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.NotificationEvent;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All data modifications goes through this class.
 * 持久化所有与通知有关的数据
 */
public class NotifyDataCenter {
    /**
     * The caches below mirror the database. Getters hand out the live collections, not copies.
     */
    private NotifyDao dao;
    private NotifySettings settings;

    public static Comparator<NotifyEntity> ENTITY_COMPARATOR = new NotifyEntityComparator();

    private Map<String, Interception> interceptions = new HashMap<>();
    private List<NotifyEntity> notifyEntities = new ArrayList<>();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Built once by NotifyDataCenterHolder. Both caches load from the database here, so the first
     * getInstance() call does that database work on its caller's thread.
     */
    NotifyDataCenter() {
        if(DebugUtils.isDebug()) {
            NLog.d("NotifyDataCenter", "start : %d", System.currentTimeMillis());
        }
        Context ctx = SpaceApplication.getAppContext();
        dao = new NotifyDao(ctx);
        settings = new NotifySettings();
        getInterceptions(); // load from database
        getNotifyEntities(); // load from database
        // The monitor service is started only on API 18 and above.
        if(Build.VERSION.SDK_INT >= 18) {
            postServiceStart();
        }
        if(DebugUtils.isDebug()) {
            NLog.d("NotifyDataCenter", "end : %d", System.currentTimeMillis());
        }
    }

    public static NotifyDataCenter getInstance() {
        return NotifyDataCenterHolder.INSTANCE;
    }

    /**
     * Post a message to start the notification operation service.
     */
    private void postServiceStart() {
        Context ctx = SpaceApplication.getAppContext();
        mainHandler.post(new NotifyServiceStarter(this, ctx));
    }

    /**
     * Get interception settings
     *
     * @return interception settings stored as map {@link Interception#text} -> {@link Interception}
     */
    public Map<String, Interception> getInterceptions() {
        // An empty map counts as unloaded, so with no stored interceptions the database is queried
        // on every call.
        if (interceptions.isEmpty()) {
            Map<String, Interception> dbInterceptions = dao.queryInterceptions();
            interceptions.putAll(dbInterceptions);
        }

        return interceptions;
    }

    /**
     * Is app's intercepting enabled by user?
     *
     * @param pkgName app's package name
     * @return is intercepting enabled
     */
    public boolean isInterceptionOn(String pkgName) {
        // Reads only the in-memory map. A package with no entry counts as off.
        Interception icp = interceptions.get(pkgName);
        if(icp == null) {
            return false;
        }
        return icp.enabled;
    }

    /**
     * Save interception settings
     *
     * @param item new settings
     */
    public void saveInterception(Interception item) {
        // Memory is updated first. A failed database write is swallowed and leaves memory and
        // database differing until the next load.
        interceptions.put(item.text, item);
        try {
            // Upsert keyed by package name. Update changes only the switch column, while insert
            // also writes the app name.
            if(dao.hasInterception(item)) {
                dao.updateInterception(item);
            } else {
                dao.insertInterception(item);
            }
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }

    /**
     * Get all notifications and other interesting information
     *
     * @return notify item entities
     */
    public List<NotifyEntity> getNotifyEntities() {
        // Same empty-means-unloaded rule as getInterceptions. The list is sorted once after
        // loading.
        if (notifyEntities.isEmpty()) {
            List<NotifyEntity> dbEntities = dao.queryNotifies();
            notifyEntities.addAll(dbEntities);
            Collections.sort(notifyEntities, ENTITY_COMPARATOR);
        }
        return notifyEntities;
    }

    /**
     * Add new notify entity. Notify notification changed and got intercepted
     */
    public void addNotifyEntity(NotifyEntity entity) {
        // Duplicates are detected with NotifyEntity equality. The list is re-sorted after each add
        // to stay newest first.
        if(!notifyEntities.contains(entity)) {
            notifyEntities.add(entity);
            Collections.sort(notifyEntities, ENTITY_COMPARATOR);
            try {
                dao.insertNotify(entity);
            } catch (Exception e) {
                if(DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
            // Only adds publish the interception-changed event.
            notifyMenuChanged(true);
            showInterceptPopupIfNeeded();
        }
    }

    private void showInterceptPopupIfNeeded() {
        // The count already includes the new entity, so the report fires exactly when the size
        // equals the threshold. For example, with a first-show threshold of 2 it fires on the
        // second stored notification only.
        int count = getNotifyCount();
        Context ctx = SpaceApplication.getAppContext();
        boolean isFirstShow = isFirstShow(ctx);
        if ((isFirstShow && count == getFirstIcptCounts(ctx))
                || (!isFirstShow && count == getNofirstIcptCounts(ctx))) {
            NotificationEvent event = new NotificationEvent("2", "4", "通知栏防打扰弹出", TimeUtils.getCurrentTime(), "", "");
            DataReporter.getInstance().report(event);
        }
    }

    /**
     * Remove a notify entity
     */
    public void removeNotifyEntity(NotifyEntity entity) {
        // Removed from memory even when the database delete fails.
        notifyEntities.remove(entity);
        try {
            dao.deleteNotify(entity);
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        notifyMenuChanged(false);
    }

    /**
     * Remove the interception settings of a package from the database
     */
    public void removeInterception(String pkgName) {

        try {
            // Removes the entry from the in-memory map and deletes the database row. Empty or null
            // names are ignored.
            if (!TextUtils.isEmpty(pkgName)) {
                interceptions.remove(pkgName);
                Interception interception = new Interception(pkgName);
                dao.deleteInterception(interception);
            }
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }

    /**
     * Remove all notify entities
     */
    public void clearNotifyEntities() {
        // Memory is cleared even when the database delete fails.
        notifyEntities.clear();
        try {
            dao.deleteAllNotifies();
        } catch (Exception e) {
            if(DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
        notifyMenuChanged(false);
    }

    /**
     * Notifications count, not including removed ones
     *
     * @return notifications count
     */
    public int getNotifyCount() {
        // Counts the in-memory list only.
        return notifyEntities.size();
    }

    /**
     * Is global intercept switch enabled
     *
     * @return is global intercept switch enabled
     */
    public boolean isInterceptSwitchOn(Context ctx) {
        return settings.isInterceptSwitchOn(ctx);
    }

    /**
     * Set global intercept switch status, and notify the menu has changed
     *
     * @param enabled global intercept status
     */
    public void setInterceptSwitch(Context ctx, boolean enabled) {
        settings.setInterceptSwitch(ctx, enabled);
        notifyMenuChanged(false);
    }

    /**
     * 判断当前有没有启用的拦截中
     *
     * @return has any interception been turned on
     */
    public boolean hasActiveInterception() {
        // Queries the database, not the cached map.
        return dao.hasActiveInterception();
    }

    public boolean hasAnyInterception() {
        return dao.hasAnyInterception();
    }

    public int getActionTimes(Context ctx) {
        return settings.getActionTimes(ctx);
    }

    /**
     * 记录防打扰 功能已展示
     *
     * @param isShow
     */
    public void setFirstShow(Context ctx, boolean isShow) {
        settings.setFirstShow(ctx, isShow);
    }

    public boolean isFirstShow(Context ctx) {
        return settings.isFirstShow(ctx);
    }

    public void setFirstClick(Context ctx, boolean isClick) {
        settings.setFirstClick(ctx, isClick);
        notifyMenuChanged(false);
    }

    public boolean isFirstClick(Context ctx) {
        return settings.isFirstClick(ctx);
    }

    public int getNofirstIcptCounts(Context ctx) {
        return settings.getNofirstIcptCounts(ctx);
    }

    public int getCleanTimes() {
        return settings.getCleanTimes();
    }

    public void setCleanTimes(int cleantimes) {
        settings.setCleanTimes(cleantimes);
    }

    public int getFirstIcptCounts(Context ctx) {
        return settings.getFirstIcptCounts(ctx);
    }

    /**
     * Always publishes the menu event and refreshes the menu. The interception event is sent only
     * when requested.
     */
    private void notifyMenuChanged(boolean isInterceptionChanged) {
        NotificationCenter.defaultCenter().publish("notify_menu_event", true);

        NotifyMenuRefresher.refresh(SpaceApplication.getAppContext());

        // 防打扰配置变化， 通知通知栏管理及已拦截界面
        if (isInterceptionChanged) {
            NotificationCenter.defaultCenter().publish("notifyInterEvent", true);
        }
    }

    /**
     * Clears the flag as a side effect, so only the first call ever returns true.
     */
    public boolean isFirstShowMainPoint(Context ctx) {
        return settings.checkAndClearFirstShowMainPoint(ctx);
    }

}
