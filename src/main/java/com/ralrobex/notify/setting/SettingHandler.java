/*
 * Builds the settings list off the main thread. On its single message it lists launchable apps,
 * turns each one into an Interception through InterceptionFactory and one InterceptionDao, sorts
 * them and hands them to SettingActivity. The activity is held weakly, so a destroyed screen can
 * be collected. A cancelled flag, written on the main thread and read here, stops the loop and
 * blocks delivery. Three counts are reported: zero when the app query returns null, the number of
 * launchable apps, and how many enabled apps are pending.
 */
package com.ralrobex.notify.setting;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralrobex.notify.util.InterceptionFactory;
import com.ralrobex.notify.data.model.Interception;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.system.InstalledPackageProvider;
import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class SettingHandler extends Handler {
    static final int MSG_LOAD_ALL_ANTI_DISTURB_FILTER_CATEGORY = 1;

    /**
     * volatile because cancel runs on the main thread while the loop reads the flag on the worker
     * thread.
     */
    private volatile boolean cancelled;

    private WeakReference<SettingActivity> activityRef;

    public SettingHandler(Looper looper, SettingActivity activity) {
        super(looper);
        activityRef = new WeakReference<>(activity);
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_LOAD_ALL_ANTI_DISTURB_FILTER_CATEGORY:
                SettingActivity activity = activityRef.get();
                // If the activity is gone, nothing is loaded or reported.
                if (activity == null) return;

                PackageManager pm = BaseApplication.getContext().getPackageManager();
                List<ResolveInfo> allInstalledPkg = InstalledPackageProvider.getInstance().queryLaunchableApps(pm);
                // A null result reports zero and ends the load; onInterceptionsLoaded is never
                // called, so the loading view stays up.
                if (allInstalledPkg == null) {
                    PageEvent event = new PageEvent(activity.getPageEntry(),
                            "7003",
                            "6",
                            "1",
                            "0");
                    DataReporter.getInstance().report(event);
                    return;
                }

                // One dao serves the whole loop; each of its lookups opens and closes the
                // database.
                InterceptionDao dao = new InterceptionDao();
                List<Interception> interceptions = new ArrayList<>();

                int count = 0;

                for (ResolveInfo info : allInstalledPkg) {
                    // Checked before each app, so a cancel stops work mid-list; the partial list
                    // is still sorted but is not delivered.
                    if (cancelled) break;

                    // skip this app itself
                    if (BaseApplication.getContext().getPackageName().equals(info.activityInfo.packageName)) {
                        continue;
                    }

                    // A null result leaves the app out of the list.
                    Interception interception = InterceptionFactory.createInterception(info, dao);
                    if (interception != null) {
                        interceptions.add(interception);
                        if (interception.enabled && interception.pending) {
                            count ++;
                        }
                    }
                }
                sortInterceptions(interceptions);

                // This counts every launchable app, including this app and any the factory
                // dropped, so it can exceed the list size.
                PageEvent event = new PageEvent(activity.getPageEntry(),
                        "7003",
                        "6",
                        "1",
                        String.valueOf(allInstalledPkg.size()));
                DataReporter.getInstance().report(event);

                // Delivered only if no cancel arrived during the loop; the activity also checks
                // isFinishing before posting.
                if (!cancelled) {
                    activity.onInterceptionsLoaded(interceptions);
                }

                // Sent even when the load was cancelled.
                event = new PageEvent(activity.getPageEntry(),
                        "7003",
                        "7",
                        "1",
                        String.valueOf(count));
                DataReporter.getInstance().report(event);
                break;
        }

    }

    private void sortInterceptions(List<Interception> interceptions) {
        if (interceptions == null) return;

        // enabled first, then not flagged before flagged, then by title
        Collections.sort(interceptions, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareInterceptions((Interception) lhs, (Interception) rhs);
            }

            // Example: enabled unflagged "Mail", enabled flagged "Chat" and disabled unflagged
            // "Zoo" sort as Mail, Chat, Zoo, because enabled outranks flagged and flagged outranks
            // title. Titles use String.compareTo, which is case-sensitive, so "b" sorts after "Z".
            public int compareInterceptions(Interception i1, Interception i2) {
                if (i1.enabled) {
                    if (i2.enabled) {
                        if (i1.flagged) {
                            if (i2.flagged) {
                                return i1.title.compareTo(i2.title);
                            }
                            return 1;
                        }

                        if (i2.flagged) {
                            return -1;
                        }

                        return i1.title.compareTo(i2.title);
                    }
                    return -1;
                }
                if (i2.enabled) return 1;

                if (i1.flagged) {
                    if (i2.flagged) {
                        return i1.title.compareTo(i2.title);
                    }
                    return 1;
                }

                if (i2.flagged) {
                    return -1;
                }

                return i1.title.compareTo(i2.title);
            }
        });
    }
}
