package com.ralrobex.spaceplus.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReportHelper;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

/**
 * Opens the app's screens. Each launch carries where it came from (page entry, function entry
 * and the class to go back to) as the extras extra_entry, extra_entry_func and extra_backkey, and
 * records them for the target class (DataReportHelper), which BaseActivity reads. Every form below
 * ends in launch(...). Launches from a non-activity context get FLAG_ACTIVITY_NEW_TASK.
 */
public class ActivityLauncher {

    private static final String TAG = "ActivityLauncher";

    public static final String EXTRA_ENTRY = "extra_entry";
    public static final String EXTRA_ENTRY_FUNC = "extra_entry_func";
    public static final String EXTRA_BACKKEY = "extra_backkey";

    /**
     * Starts the intent with its entries; requestCode >= 0 starts it for a result (activity
     * context only). className names the target for the recorded entries; null takes it from the
     * intent's component. Returns false when the activity could not be started.
     */
    public static boolean launch(Context context, Intent intent, String className, String pageEntry,
                                 String funEntry, String backKey, int requestCode) {
        if (context == null || intent == null) {
            return false;
        }
        if (className == null && intent.getComponent() != null) {
            className = intent.getComponent().getClassName();
        }
        intent.putExtra(EXTRA_ENTRY, pageEntry == null ? "" : pageEntry);
        intent.putExtra(EXTRA_ENTRY_FUNC, funEntry == null ? "" : funEntry);
        intent.putExtra(EXTRA_BACKKEY, backKey == null ? "" : backKey);
        DataReportHelper.reportEntry(className, pageEntry, funEntry, backKey);
        if (requestCode >= 0 && context instanceof Activity) {
            try {
                ((Activity) context).startActivityForResult(intent, requestCode);
                return true;
            } catch (ActivityNotFoundException e) {
                log(e);
                return false;
            }
        }
        return startActivity(context, intent);
    }

    // (context, class, page entry, back key)

    public static void start(Context context, Class<?> cls, String pageEntry, String backKey) {
        launch(context, new Intent(context, cls), cls.getName(), pageEntry, "", backKey, -1);
    }

    public static void launch(Context context, Class<?> cls, String pageEntry, String backKey) {
        start(context, cls, pageEntry, backKey);
    }

    public static void launchActivity(Context context, Class<?> cls, String pageEntry, String backKey) {
        start(context, cls, pageEntry, backKey);
    }

    // (context, intent, target class name, page entry, back key)

    public static void launchActivity(Context context, Intent intent, String className, String pageEntry, String backKey) {
        launch(context, intent, className, pageEntry, "", backKey, -1);
    }

    // (context, class, page entry, function entry, back key)

    public static void startWithResult(Context context, Class<?> cls, String pageEntry, String funEntry, String backKey) {
        launch(context, new Intent(context, cls), cls.getName(), pageEntry, funEntry, backKey, -1);
    }

    public static void launchWithEntries(Context context, Class<?> cls, String pageEntry, String funEntry, String backKey) {
        startWithResult(context, cls, pageEntry, funEntry, backKey);
    }

    // (context, intent, target class name, page entry, function entry, back key)

    public static void startWithIntent(Context context, Intent intent, String className, String pageEntry,
                                       String funEntry, String backKey) {
        launch(context, intent, className, pageEntry, funEntry, backKey, -1);
    }

    public static void startActivityWithReport(Context context, Intent intent, String className, String pageEntry,
                                               String funEntry, String backKey) {
        startWithIntent(context, intent, className, pageEntry, funEntry, backKey);
    }

    // (activity, intent, request code, target class name, page entry, back key)

    public static void startForResult(Activity activity, Intent intent, int requestCode, String className,
                                      String pageEntry, String backKey) {
        launch(activity, intent, className, pageEntry, "", backKey, requestCode);
    }

    public static void start(Activity activity, Intent intent, int requestCode, String className,
                             String pageEntry, String backKey) {
        startForResult(activity, intent, requestCode, className, pageEntry, backKey);
    }

    // a plain intent

    /**
     * Starts the intent as it is; false when no activity takes it.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            log(e);
            return false;
        }
    }

    public static boolean start(Context context, Intent intent) {
        return startActivity(context, intent);
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return startActivity(context, intent);
    }

    // fragments

    /**
     * Adds the fragment into the container view and commits.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        transaction.commit();
    }

    /**
     * Puts the fragment in the container view in place of the one shown there, and commits.
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int containerId) {
        fragmentManager.beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Binds the service; false when it could not be bound.
     */
    public static boolean bindServiceSafely(Context context, Intent intent, ServiceConnection connection) {
        if (context == null || intent == null || connection == null) {
            return false;
        }
        try {
            return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            log(e);
            return false;
        }
    }

    private static void log(Exception e) {
        if (DebugUtils.isDebug()) {
            NLog.printStackTrace(e);
        }
    }
}
