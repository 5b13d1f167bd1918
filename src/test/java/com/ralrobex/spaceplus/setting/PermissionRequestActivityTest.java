/*
 * Opens PermissionRequestActivity with storage read access denied and a from extra, presses its
 * button, and checks where the page goes once access is granted. In the direct path the permission
 * is granted on the shadow, and onRequestPermissionsResult is called by hand with
 * PermissionRequest.REQUEST_CODE. In the other path DeviceStateUtils marks the permission as
 * denied, so the button opens the app details settings instead. The grant is then seen when the
 * page resumes.
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.junk.JunkActivity;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.util.DeviceStateUtils;
import com.ralsadex.mig.commonframework.base.permission.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The storage-permission gate: its button asks for the permission; a grant goes on to the job. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestActivityTest {

    /**
     * The permission is denied at the start of each call, because the first test calls this twice
     * and the first call leaves it granted.
     */
    private static Intent grantFrom(String from) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionRequestActivity activity = Robolectric.buildActivity(PermissionRequestActivity.class,
                new Intent().putExtra("from", from)).setup().get();
        activity.findViewById(R.id.tj).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric records the request without answering it, so the result is delivered by hand
        // with the same permission array and a single granted code.
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadow.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
        // Where the page goes depends on from: an empty value leads to JunkActivity, "bst" to
        // MainActivity.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void grantOpensTheJunkPageOrTheMainScreenForBoost() {
        assertEquals(JunkActivity.class.getName(), grantFrom("").getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), grantFrom("bst").getComponent().getClassName());
    }

    @Test
    public void grantInTheAppSettingsOpensTheMainScreenForBoost() {
        // With the denied flag set, the button opens the system app details page rather than
        // asking in place.
        DeviceStateUtils.setPermissionDenied(true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PermissionRequestActivity> controller = Robolectric.buildActivity(
                PermissionRequestActivity.class, new Intent().putExtra("from", "bst")).setup();
        controller.get().findViewById(R.id.tj).performClick();
        ShadowActivity shadow = shadowOf(controller.get());
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadow.getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Pausing and resuming, as on return from the settings page, lets the page see the grant
        // and start MainActivity.
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
