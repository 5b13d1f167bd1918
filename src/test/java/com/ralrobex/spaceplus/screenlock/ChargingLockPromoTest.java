/*
 * Drives two user paths end to end under Robolectric, reading each step from the activities and
 * services the shadows record as started. The first test installs a cloud popup config and sends
 * the antivirus exit intent to ExitActionReceiver. It then follows the notice page's confirm
 * button to the guide page and checks the lock settings and the started ScreenLockService. The
 * second test lets AppInitializer open LockScreen and sets a PIN. It then moves LockScreen's
 * static last-unlock time back through reflection, so AppLockUtils asks for the PIN again.
 */
package com.ralrobex.spaceplus.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.lock.LockScreen;
import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.service.ScreenLockService;
import com.ralrobex.spaceplus.screenlock.ui.ChargingLockOpenActivity;
import com.ralrobex.spaceplus.screenlock.ui.FunctionNoticeActivity;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlScreenLockBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralsadex.applock.utils.AppLockUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

import app.shortcut.AppInitializer;

/**
 * The way to the charging lock (the offer after a virus scan, the guide that turns it on) and the
 * anti-theft PIN lock.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingLockPromoTest {

    /**
     * Robolectric's application for the current test; the started activities and services below
     * are taken from its shadow one at a time, each read removing that entry.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void offerAfterTheScanLeadsToTheGuideThatTurnsTheLockOn() {
        ShadowSettings.setCanDrawOverlays(true);
        // A config whose exit-antivirus popup has frequency 1 is handed to CloudControlManager
        // before the receiver runs, so the receiver has a popup rule to apply.
        CloudControlScreenLockBean cloud = new CloudControlScreenLockBean();
        cloud.exitKillvirusPopup = new CloudControlScreenLockBean.PopupBean();
        cloud.exitKillvirusPopup.frequency = 1;
        CloudControlManager.getInstance().setLockScreenConfig(cloud);

        Intent exit = new Intent("com.ralrobex.spaceplus.screenlock.antivirus.exit");
        // The receiver is called directly with the application context rather than through
        // sendBroadcast, so the activity it starts is recorded on the application's shadow at
        // once.
        new ExitActionReceiver(ScreenLockManager.getInstance()).onReceive(app, exit);
        Intent notice = shadowOf(app).getNextStartedActivity();
        assertEquals(FunctionNoticeActivity.class.getName(), notice.getComponent().getClassName());
        // The scene extra is pinned to 4, so a different scene number from the receiver fails the
        // test here.
        assertEquals(4, notice.getIntExtra("scene", -1));

        // The page is built from the very intent the receiver started, so it sees the same extras,
        // including the scene.
        Activity noticePage = Robolectric.buildActivity(FunctionNoticeActivity.class, notice).setup().get();
        // offered once a day only
        new ExitActionReceiver(ScreenLockManager.getInstance()).onReceive(app, exit);
        // The notice intent was already taken from the queue above, so null here means the
        // repeated intent started nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The confirm click starts the guide from the notice page itself, so the intent is read
        // from that activity's shadow, not the application's.
        noticePage.findViewById(ScreenLockIds.tv_confirm).performClick();
        Intent guide = shadowOf(noticePage).getNextStartedActivity();
        assertEquals(ChargingLockOpenActivity.class.getName(), guide.getComponent().getClassName());

        Activity guidePage = Robolectric.buildActivity(ChargingLockOpenActivity.class, guide).setup().get();
        // Pressing the open button is what turns the lock on: afterwards the enable state reads 1,
        // the entry reads "5", ScreenLockService has been started and the guide is finishing.
        guidePage.findViewById(ScreenLockIds.btn_open).performClick();
        assertEquals(1, ScreenLockSettings.getEnableState());
        assertEquals("5", ScreenLockSettings.getEnableEntry());
        assertEquals(ScreenLockService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(guidePage.isFinishing());
    }

    /**
     * Types the PIN into the lock page's field and presses its OK button; each call is one
     * submission, so the tests send as many as the lock flow needs.
     */
    private static void enterPin(Activity lock, String pin) {
        ((EditText) lock.findViewById(R.id.et_lock_pin)).setText(pin);
        lock.findViewById(R.id.btn_lock_ok).performClick();
    }

    @Test
    public void antiTheftPinLocksTheAppUntilItIsEntered() throws Exception {
        // With no PIN set yet, initializing the app starts LockScreen for setup, taken here as the
        // next started activity.
        AppInitializer.initWithContext(app);
        Intent setup = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreen.class.getName(), setup.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(LockScreen.class, setup).setup().get();
        // After the three submissions, "12" and then "1234" twice, the setup page finishes and
        // isLockSet returns true.
        enterPin(lock, "12");
        enterPin(lock, "1234");
        enterPin(lock, "1234");
        assertTrue(lock.isFinishing());
        assertTrue(LockScreen.isLockSet(app));

        // A bare Activity plays an app page being started; right after unlocking, onActivityStart
        // starts nothing from it.
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        AppLockUtils.onActivityStart(main);
        assertNull(shadowOf(main).getNextStartedActivity());

        // away for longer than the unlock window: the PIN is asked for
        Field last = LockScreen.class.getDeclaredField("lastUnlockedUse");
        last.setAccessible(true);
        // The field is static, hence the null target; it is set ten minutes (600000 ms) in the
        // past, so the next start counts as a return after the unlock window.
        last.set(null, System.currentTimeMillis() - 10 * 60 * 1000L);
        AppLockUtils.onActivityStart(main);
        Intent verify = shadowOf(main).getNextStartedActivity();
        Activity verifyPage = Robolectric.buildActivity(LockScreen.class, verify).setup().get();
        // A wrong PIN keeps the page open and puts the lock_wrong_pin text in the message view;
        // the correct "1234" then finishes it and the lock stays set.
        enterPin(verifyPage, "9999");
        assertEquals(app.getString(R.string.lock_wrong_pin),
                ((TextView) verifyPage.findViewById(R.id.tv_lock_message)).getText().toString());
        enterPin(verifyPage, "1234");
        assertTrue(verifyPage.isFinishing());
        assertTrue(LockScreen.isLockSet(app));
    }
}
