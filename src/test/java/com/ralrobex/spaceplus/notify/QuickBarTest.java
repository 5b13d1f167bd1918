/*
 * Tests the ongoing quick-notification bar: it is posted under tag "permanent_notification_tag"
 * with id 30, tapping its boost item leads to BoostActivity, the settings page switches it off,
 * and a temperature unit change reposts it. setUp nulls the singletons of QuickNotifyManager and
 * QuickNotifySettings so each test starts from new instances. handle runs a service's
 * onHandleIntent directly, so the service work has finished before the assertions run.
 */
package com.ralrobex.spaceplus.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.app.res.QnbIdRes;
import com.ralrobex.spaceplus.boost.BoostActivity;
import com.ralrobex.spaceplus.boost.BoostModules;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.notify.quick.QuickNotifyBarActivity;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifySettings;
import com.ralrobex.spaceplus.notify.quick.item.QuickItem;
import com.ralrobex.spaceplus.notify.quick.task.QuickNotifyService;
import com.ralrobex.spaceplus.notify.quick.task.StatusService;
import com.ralrobex.spaceplus.notify.quick.view.TemperatureDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The quick notification bar: posted with its items, a tap runs the item, its settings turn it off.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickBarTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Setting the static "instance" field to null through reflection drops the object an
        // earlier test created and changed.
        for (Class<?> c : new Class<?>[]{QuickNotifyManager.class, QuickNotifySettings.class}) {
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        // as the app's start does
        BoostModules.register();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Creates the service through Robolectric with the intent, then calls its non-public
     * onHandleIntent by reflection on the test thread, so the work is done when handle returns.
     */
    private static void handle(Class<?> service, Intent intent) throws Exception {
        Object s = Robolectric.buildService(service.asSubclass(android.app.Service.class), intent).create().get();
        Method m = service.getDeclaredMethod("onHandleIntent", Intent.class);
        m.setAccessible(true);
        m.invoke(s, intent);
    }

    @Test
    public void barIsPostedWithItsItemsAndATapOnBoostRunsTheBoost() throws Exception {
        // Enable state 1 turns the bar on; settingsTurnTheBarOff shows 0 as off.
        QuickNotifySettings.getInstance().setEnableState(1);
        // the periodic refresh draws the bar
        handle(StatusService.class, new Intent(app, StatusService.class).putExtra("type", 0));

        // The bar is found by tag and id together, and FLAG_ONGOING_EVENT must be set, so the user
        // cannot swipe it away.
        Notification bar = notifications().getNotification("permanent_notification_tag", 30);
        assertNotNull(bar);
        assertTrue((bar.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        List<QuickItem> items = QuickNotifyManager.getInstance().getItems();
        // Six items are expected, id 112 first and id 101 second; the second is the one whose tap
        // must start the boost.
        assertEquals(6, items.size());
        assertEquals(112, items.get(0).getId());
        assertEquals(101, items.get(1).getId());

        // The PendingIntent's saved intent is read back from its shadow and handed to
        // QuickNotifyService, which is what the tap would deliver.
        PendingIntent tap = QuickNotifyActions.createPendingIntent(app, items.get(1));
        Intent tapIntent = shadowOf(tap).getSavedIntent();
        assertEquals(QuickNotifyService.class.getName(), tapIntent.getComponent().getClassName());
        handle(QuickNotifyService.class, tapIntent);
        // The start is recorded on the application's shadow, not on an activity's.
        Intent boost = shadowOf(app).getNextStartedActivity();
        assertNotNull(boost);
        assertEquals(BoostActivity.class.getName(), boost.getComponent().getClassName());
    }

    @Test
    public void settingsTurnTheBarOff() {
        ActivityController<QuickNotifyBarActivity> page = Robolectric.buildActivity(QuickNotifyBarActivity.class).setup();
        // the first visit turns the bar on
        assertEquals(1, QuickNotifySettings.getInstance().getEnableState());
        assertNotNull(notifications().getNotification("permanent_notification_tag", 30));

        // Clicking notify_switch_lay flips the state from 1 to 0 and must cancel the bar, so the
        // same tag and id lookup then returns null.
        page.get().findViewById(QnbIdRes.notify_switch_lay).performClick();
        assertEquals(0, QuickNotifySettings.getInstance().getEnableState());
        assertNull(notifications().getNotification("permanent_notification_tag", 30));
    }

    @Test
    public void aTemperatureUnitChangeRedrawsTheBarInTheNewUnit() {
        // Unit 0 is set before the first refresh so the later switch to 1 is a real change.
        CoolingStore.setUnit(0);
        QuickNotifySettings.getInstance().setEnableState(1);
        QuickNotifyManager.getInstance().refreshNotifications(app);
        Notification before = notifications().getNotification("permanent_notification_tag", 30);

        CoolingStore.setUnit(1);
        // onUnitChanged must repost the bar; assertNotSame checks that a new Notification object
        // replaced the one read before.
        CoolingStore.onUnitChanged();
        assertNotSame(before, notifications().getNotification("permanent_notification_tag", 30));
        // the CPU item's icon text
        TemperatureDrawable icon = new TemperatureDrawable();
        // 45 degrees in Fahrenheit is 45 × 9 / 5 + 32 = 113, shown with the Fahrenheit sign.
        icon.setTemperature(45);
        assertEquals("113\u2109", icon.getTemperatureText());
    }
}
