/*
 * Static entry points for stopping reminder pipelines and removing posted notifications. Each
 * stopReminder method builds a fresh notifier through its factory with a null argument, only to
 * call stop on it. cancelPending retries the push list's chained condition, and the cancel methods
 * remove notifications by fixed id through the system NotificationManager. cancelPending and the
 * cancel methods catch and print any exception, so their callers never see a failure.
 */
package com.ralrobex.spaceplus.notify;

import android.app.NotificationManager;
import android.content.Context;

import com.ralrobex.spaceplus.notify.core.ChainedCondition;
import com.ralrobex.spaceplus.notify.notifications.BaseNotifyPush;
import com.ralrobex.spaceplus.notify.notifications.appmgt.longtime.AppMgtNotification;
import com.ralrobex.spaceplus.notify.cpu.CpuOverTemperatureNotify;
import com.ralrobex.spaceplus.notify.junk.oversize.JunkOverSizeNotify;
import com.ralrobex.spaceplus.notify.junkstorage.StorageNotifyPush;
import com.ralrobex.spaceplus.notify.junktime.JunkTimeNotifyPush;
import com.ralrobex.spaceplus.notify.ram.insufficient.RamInsufficientNotification;
import com.ralrobex.spaceplus.notify.ram.longtime.RamLongTimeNotification;

public class NotificationHelper {
	
    public static final String TAG = BaseNotifyPush.TAG;

	public static void cancelPending(){
		try {
			ChainedCondition suppressor = PushListProvider.getPushList();
			// A null push list is skipped, so retry runs only once a list exists.
			if (suppressor != null) {
				suppressor.retry();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public static void stopReminder1() {
		// Unlike the cancel helpers, any exception from the factory or from stop reaches the
		// caller.
		JunkTimeNotifyPush.createPush(null).stop();
	}

	public static void stopReminder2() {
		JunkOverSizeNotify.create(null).stop();
	}

	public static void stopReminder3() {
		StorageNotifyPush.createPush(null).stop();
	}

	public static void stopReminder4() {
		RamInsufficientNotification.create(null).stop();
	}
	
	public static void stopReminder5() {
		RamLongTimeNotification.create(null).stop();
	}

	public static void stopReminder8() {
		AppMgtNotification.createPipeline(null).stop();
	}

    public static void stopReminder9() {
        CpuOverTemperatureNotify.create(null).stop();
    }

	/**
	 * Removes ids 14 and 15 together, the same pair MyNotificationReceiver groups under report
	 * category "2".
	 */
	public static void cancelNotifications14And15(Context context) {
		try {
			NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// getSystemService may return null, in which case nothing is canceled.
			if (mgr != null) {
				mgr.cancel(14);
				mgr.cancel(15);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    public static void cancelNotification16(Context context) {
        try {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null) {
                mgr.cancel(16);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void cancelNotification17(Context context) {
        try {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null) {
                mgr.cancel(17);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void cancelNotification18(Context context) {
        try {
            NotificationManager mgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null) {
                mgr.cancel(18);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
