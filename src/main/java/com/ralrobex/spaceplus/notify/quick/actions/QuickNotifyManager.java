/*
 * Holds the quick-bar item list and draws it as ongoing, non-clearable notifications under one
 * tag: id 30 carries the first six items and id 31 the rest. Refreshes go through
 * startNotification, which reschedules the status alarm on reload and lets updateNotifications
 * choose which rows to post or cancel by list size. Each item carries a QuickNotifyListener, so an
 * item change calls startNotification again without reload. Nothing is posted while enabled is
 * false; it starts true only when the stored enable state is 1.
 */
package com.ralrobex.spaceplus.notify.quick.actions;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TimeUtils;
import com.ralrobex.spaceplus.notify.NotifyChannels;
import com.ralrobex.spaceplus.notify.quick.item.QuickItem;
import com.ralrobex.spaceplus.notify.quick.item.base.QuickItemListener;
import com.ralrobex.spaceplus.notify.quick.task.StatusAlarms;
import com.ralsadex.framework.log.NLog;

import java.util.List;

public class QuickNotifyManager {
	public static final String TAG = QuickNotifyManager.class.getSimpleName();

	private static volatile QuickNotifyManager instance;

	private List<QuickItem> items;
	private NotificationManager notificationManager;
	private QuickItemListener listener;
	/**
	 * Whether the last update succeeded; lets startNotification cancel once after being disabled.
	 */
	private boolean showing = false;
	/**
	 * Set once both rows are up, so the cancel and re-register in updateNotifications runs only on
	 * the first switch to more than six items; cleared when the list shrinks to exactly six.
	 */
	private boolean overflowShown = false;
	private boolean enabled = false;

	private QuickNotifyManager() {
		notificationManager = (NotificationManager) SpaceApplication.getContext()
				.getSystemService(SpaceApplication.getContext().NOTIFICATION_SERVICE);
		items = QuickItemUtils.getItems();
		enabled = (QuickNotifySettings.getInstance().getEnableState() == 1);
	}

	public static QuickNotifyManager getInstance() {
		if (instance == null) {
			synchronized (QuickNotifyManager.class) {
				if (instance == null) {
					instance = new QuickNotifyManager();
				}
			}
		}
		return instance;
	}

	public void enable(Context context) {
		enabled = true;
		refreshNotifications(context);
	}

	public void disable() {
		enabled = false;
		cancelAll();
	}

	/**
	 * Empty or fewer than six items cancels both rows, exactly six posts row one and cancels row
	 * two, more than six posts both. Returns true on every non-empty path that does not throw, the
	 * fewer-than-six cancel included.
	 */
	private boolean updateNotifications(Context context) {
		boolean result = false;
		getItems();
		registerListeners();
		try {
			if (items == null || items.size() == 0) {
				cancelAll();
				return result;
			} else if (items.size() > 6) {
				if (!overflowShown) {
					// cancelAll also drops the listener from every item, so registering again
					// right after is needed to keep change events flowing.
					cancelAll();
					registerListeners();
					overflowShown = true;
				}
				// Example: eight items post row one with items 0 to 5 and row two with items 6 and
				// 7.
				showSecondRow(context);
				showFirstRow(context);
			} else if (items.size() == 6) {
				showFirstRow(context);
				cancelSecondRow();
				overflowShown = false;
			} else if (items.size() < 6) {
				if (DebugUtils.isDebug()) {
					NLog.d(TAG, "canceAlllNotification 1");
				}
				cancelAll();
			}
			result = true;
		} catch (Exception e) {
			// any failure reports the notifications as not shown
		} catch (Throwable t) {
		}
		return result;
	}

	private void showFirstRow(Context context) {
		// Callers reach this only with at least six items; a shorter list would make subList
		// throw.
		List<QuickItem> fitems = items.subList(0, 6);
		Notification n = buildNotification(context, fitems, true);
		try {
			n.when = 9223372036854775718L;
			notificationManager.notify("permanent_notification_tag", 30, n);
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "showFirstRowNotification");
			}

		} catch (Exception e) {
			if (DebugUtils.isDebug()) {
				NLog.printStackTrace(e);
			}
		} catch (Throwable t) {
			if (DebugUtils.isDebug()) {
				NLog.printStackTrace(t);
			}
		}
	}

	private void showSecondRow(Context context) {
		// Holds items from index 6 onward; fillViews places at most six of them because getRowIds
		// has no slot past index 5.
		List<QuickItem> fitems = items.subList(6, items.size());
		int size = items.size() > 12 ? 12 : items.size();
		items.subList(6, size);

		Notification n = buildNotification(context, fitems, false);
		n.when = 9223372036854775707L;
		n.icon = com.app.res.QnbDrawableRes.qnb_small_icon_transparent;

		try {
			notificationManager.notify("permanent_notification_tag", 31, n);
			if (DebugUtils.isDebug()) {
				NLog.d(TAG, "showSecondRowNotification");

			}
		} catch (Exception e) {
			if (DebugUtils.isDebug()) {
				NLog.printStackTrace(e);
			}
		} catch (Throwable t) {
			if (DebugUtils.isDebug()) {
				NLog.printStackTrace(t);
			}
		}
	}

	public synchronized void refreshNotifications(Context context) {
		startNotification(context, true);
	}

	/**
	 * reload is true for refreshes and false for item-change events; only refreshes reschedule the
	 * status alarm.
	 */
	public synchronized void startNotification(Context context, boolean reload) {
		if (enabled) {
			try {
				if (DebugUtils.isDebug()) {
					NLog.d(TAG, "startNotification ");
				}
				if (reload) {
					StatusAlarms.scheduleStatusAlarm(context
							.getApplicationContext());
				}
				showing = updateNotifications(context.getApplicationContext());
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					NLog.printStackTrace(e);
				}

			} catch (Throwable t) {
				if (DebugUtils.isDebug()) {
					NLog.printStackTrace(t);
				}
			}
		} else {
			// When disabled, cancels only if the last update reported success, then clears showing
			// so later calls do nothing.
			if (showing) {
				showing = false;
				if (DebugUtils.isDebug()) {
					NLog.d(TAG, "canceAlllNotification 3");
				}
				cancelAll();
			}
		}
	}

	/**
	 * Rebuilds the list from the current settings and redraws with a reload; QuickNotifySettings
	 * calls this after the selection changes.
	 */
	public synchronized void reloadItems() {
		items = QuickItemUtils.getItems();
		refreshNotifications(SpaceApplication.getContext());
	}

	public synchronized void cancelAll() {
		if (notificationManager != null) {
			try {
				if (DebugUtils.isDebug()) {
					NLog.e(TAG, "canceAlllNotification");
				}
				// Row two is cancelled before row one, and listeners are removed as part of every
				// full cancel.
				notificationManager.cancel("permanent_notification_tag", 31);
				notificationManager.cancel("permanent_notification_tag", 30);
				unregisterListeners();
			} catch (Exception e) {
				if (DebugUtils.isDebug()) {
					NLog.printStackTrace(e);
				}
			}
		}
	}

	public synchronized void cancelSecondRow() {
		if (notificationManager != null) {
			try {
				if (DebugUtils.isDebug()) {
					NLog.e(TAG, "cancelSecondRowNotification");
				}
				notificationManager.cancel("permanent_notification_tag", 31);
			} catch (Exception e) {
			}

		}
	}

	private Notification buildNotification(Context context,
			List<QuickItem> items, boolean bFirstRow) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context);
		builder.setChannelId(NotifyChannels.quickBar(context));
		RemoteViews views = new RemoteViews(context
				.getPackageName(), com.app.res.QnbLayoutRes.qnb_view_white_layout2);

		boolean showIcon = false;
		if (bFirstRow) {
			// Only the first row can show the tip icon; row two always hides it.
			showIcon = shouldShowTip();
			int visibility = (!showIcon ? View.GONE : View.VISIBLE);
			views.setViewVisibility(com.app.res.QnbIdRes.notify_item_icon, visibility);
		} else {
			views.setViewVisibility(com.app.res.QnbIdRes.notify_item_icon, View.GONE);
		}

		builder.setSmallIcon(com.app.res.QnbDrawableRes.main_notify_small_icon);

		// 2 is NotificationCompat's maximum priority.
		builder.setPriority(2);
		builder.setContent(views);
		Notification n = builder.build();
		n.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		fillViews(context, views, items, showIcon);
		return n;
	}

	private boolean shouldShowTip() {
		boolean ret = true;
		long nowTime = System.currentTimeMillis();
		long junkSize = QuickNotifyActions.getJunkSize();
		long notificationResult = QuickNotifyActions.getNotificationResult();
		// Two hours in milliseconds: 7,200,000.
		long interval = 2 * 60 * 60 * 1000;
		// show when junk is at least 300 MB, at most twice within the current time range
		if (junkSize >= 314572800L && nowTime - notificationResult >= interval) {
			// The record is "time,count": empty or comma-less shows the tip, a time outside
			// getStartTime to getEndTime shows it, and a time strictly inside shows it only while
			// count is below 2, so "t,1" shows and "t,2" hides. A time equal to either bound, or a
			// parse failure, ends in false.
			String times = QuickItemUtils.getJunkTimes();
			try {
				if (TextUtils.isEmpty(times) || !times.contains(",")) {
					return ret;
				}

				String[] param = times.split(",");
				long time = Long.valueOf(param[0]);
				int count = Integer.parseInt(param[1]);
				long startTime = TimeUtils.getStartTime();
				long endTime = TimeUtils.getEndTime();

				if (time < startTime || time > endTime) {
					return ret;
				}
				if (time > startTime && time < endTime) {
					if (count < 2) {
						return ret;
					} else {
						return false;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	private void fillViews(Context context, RemoteViews views,
			List<QuickItem> items, boolean hasTip) {

		// i is kept after the loop so the second loop knows where the filled slots end.
		int i = 0;
		for (; i < items.size(); i++) {
			int[] ids = getRowIds(i);
			// Indices past 5 have no slot and are skipped.
			if (ids == null) {
				continue;
			}
			QuickItem item = items.get(i);
			if (item.getId() == 112) {
				// Only the item with id 112 carries the tip flag.
				item.showIcon = hasTip;
			}

			views.setTextViewText(ids[2], item.getTitle());
			views.setViewVisibility(ids[2], View.VISIBLE);

			views.setImageViewBitmap(ids[1], item.getIcon());
			views.setViewVisibility(ids[1], View.VISIBLE);

			views.setOnClickPendingIntent(ids[0],
					QuickNotifyActions.createPendingIntent(context, item));
		}

		// Hides icon and title of slots i through 5; example: two items hide slots 2 to 5, and
		// with six or more items this loop does nothing.
		for (int index = 5; index >= i; index--) {
			int[] ids = getRowIds(index);
			if (ids == null) {
				continue;
			}
			views.setViewVisibility(ids[1], View.INVISIBLE);
			views.setViewVisibility(ids[2], View.INVISIBLE);
		}
	}

	/**
	 * Slots 0 to 5 map to fixed view ids; any other index yields null.
	 */
	private int[] getRowIds(int index) {
		int[] ids = null;
		// {layout, icon, title}
		switch (index) {
		case 0:
			ids = new int[] { com.app.res.QnbIdRes.layout_junk, com.app.res.QnbIdRes.notif_icon1,
					com.app.res.QnbIdRes.notif_text1 };
			break;
		case 1:
			ids = new int[] { com.app.res.QnbIdRes.layout_boost, com.app.res.QnbIdRes.notif_icon2,
					com.app.res.QnbIdRes.notif_text2 };
			break;
		case 2:
			ids = new int[] { com.app.res.QnbIdRes.layout_cpu, com.app.res.QnbIdRes.notif_icon3,
					com.app.res.QnbIdRes.notif_text3 };
			break;
		case 3:
			ids = new int[] { com.app.res.QnbIdRes.layout_wifi, com.app.res.QnbIdRes.notif_icon4,
					com.app.res.QnbIdRes.notif_text4 };
			break;
		case 4:
			ids = new int[] { com.app.res.QnbIdRes.layout_data, com.app.res.QnbIdRes.notif_icon5,
					com.app.res.QnbIdRes.notif_text5 };
			break;
		case 5:
			ids = new int[] { com.app.res.QnbIdRes.layout_setting, com.app.res.QnbIdRes.notif_icon6,
					com.app.res.QnbIdRes.notif_text6 };
			break;
		}
		return ids;
	}

	/**
	 * Creates the shared listener on first use; addListener ignores a listener already present, so
	 * repeated calls add no duplicates.
	 */
	private void registerListeners() {
		if (listener == null) {
			listener = new QuickNotifyListener(this);
		}
		if (items != null) {
			try {
				for (QuickItem item : items) {
					item.addListener(listener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}

	private void unregisterListeners() {
		if (listener != null) {
			if (items != null) {
				for (QuickItem item : items) {
					item.removeListener(listener);
				}
			}
			// Dropping the reference makes the next registerListeners create a fresh listener.
			listener = null;
		}
	}

	public List<QuickItem> getItems() {
		if (items == null) {
			items = QuickItemUtils.getItems();
		}
		return items;
	}
}
