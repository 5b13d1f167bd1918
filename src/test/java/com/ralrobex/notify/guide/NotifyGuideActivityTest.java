/*
 * Checks, under Robolectric, the notification-access guide screen. With no listener access and the
 * block switch off, its start button opens the system listener settings page. Once the secure
 * setting names the monitor service and a second of main-looper time passes, the screen starts the
 * settings screen, turns the block switch on and finishes.
 */
package com.ralrobex.notify.guide;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.service.NotificationMonitorService;
import com.ralrobex.notify.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyGuideActivityTest {

    @Test
    public void withoutAccessTheGuideOpensTheSystemPageAndOnGrantTheSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty listener list means no app holds notification access, this one included, so the
        // guide must show its start button.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        NotifyDataCenter.getInstance().setInterceptSwitch(app, false);

        NotifyGuideActivity activity = Robolectric.buildActivity(NotifyGuideActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guide_start).getVisibility());

        activity.findViewById(R.id.guide_start).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent system = shadow.getNextStartedActivity();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", system.getAction());

        // the user grants access in the system page
        ComponentName listener = new ComponentName(app, NotificationMonitorService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        // The activity only notices the grant through work on the main looper, so a second of
        // looper time must pass before the next started activity is looked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // getNextStartedActivity takes from the queue of started intents, so this returns the one
        // started after the system page, not the system page again.
        Intent next = shadow.getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(NotifyDataCenter.getInstance().isInterceptSwitchOn(app));
        assertTrue(activity.isFinishing());
    }
}
