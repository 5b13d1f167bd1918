/*
 * Tests the per-app block settings screen, with notification access granted and two launchable
 * apps registered in the shadow package manager. The list fills through work that needs real time,
 * so the test sleeps and idles until three items show. It then checks that the guide dialog opened
 * and that an app let through has its check box slid over the Blocked label. Last, it checks that
 * tapping an app's check box twice turns blocking for that app on and then off, both in the data
 * center and in the database.
 */
package com.ralrobex.notify.setting;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.db.NotifyDao;
import com.ralrobex.notify.service.NotificationMonitorService;
import com.ralrobex.notify.view.permit.GuideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void tickingAnAppBlocksItAndUntickingLetsItThrough() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName listener = new ComponentName(app, NotificationMonitorService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        NotifyDataCenter.getInstance().setInterceptSwitch(app, true);
        addLaunchable(app, "com.mail", "Mail");
        addLaunchable(app, "com.music", "Music");

        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Up to 200 rounds of a 10 ms real sleep plus a main-looper idle, about two seconds in
        // all. The loop stops early once three items are present.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more idle lets any last posted update lay out the rows before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);

        // an app let through: its check box is slid over the whole "Blocked" label
        View music = row(list, "Music");
        // The tolerance is zero, so the container's x must equal the label's left edge exactly.
        assertEquals(music.findViewById(R.id.blocked_tv).getLeft(), music.findViewById(R.id.select_lay).getX(), 0f);

        View mail = row(list, "Mail");
        mail.findViewById(R.id.select).performClick();
        // Ticking Mail turns blocking on for Mail alone; Music stays off.
        assertTrue(NotifyDataCenter.getInstance().isInterceptionOn("com.mail"));
        assertTrue(new NotifyDao(app).queryInterceptions().get("com.mail").enabled);
        assertFalse(NotifyDataCenter.getInstance().isInterceptionOn("com.music"));

        mail.findViewById(R.id.select).performClick();
        assertFalse(NotifyDataCenter.getInstance().isInterceptionOn("com.mail"));
        assertFalse(new NotifyDao(app).queryInterceptions().get("com.mail").enabled);
    }

    /**
     * Searches only laid-out children, so a row that is not laid out is not found and the test
     * fails with its name.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameView = list.getChildAt(i).findViewById(R.id.name);
            if (nameView != null && name.contentEquals(nameView.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void addLaunchable(Application app, String pkg, String label) {
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = pkg;
        appInfo.name = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = pkg;
        packageInfo.applicationInfo = appInfo;
        // installPackage makes the app known to the package manager; the resolve info below makes
        // it appear among launcher activities.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);

        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = appInfo;
        // nonLocalizedLabel supplies the row name that row() searches for.
        info.nonLocalizedLabel = label;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
    }
}
