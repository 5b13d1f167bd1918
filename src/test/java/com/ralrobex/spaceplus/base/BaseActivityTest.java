/*
 * Drives BaseActivity through small Robolectric subclasses and checks four behaviours. Launch
 * entries reach entryInfo both from intent extras and from entries recorded for a class name.
 * @ViewId fields are filled once the layout is set, the created activity becomes the application's
 * current activity, and it reports a stay duration after pause. A permission result reaches the
 * callback only when it carries PermissionRequest.REQUEST_CODE; AskingActivity fills the inherited
 * permissionRequest and permissionCallback fields, and those fields are what
 * onRequestPermissionsResult is expected to pass the answer on to.
 */
package com.ralrobex.spaceplus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReportHelper;
import com.ralrobex.spaceplus.setting.privacy.PrivacyActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralsadex.mig.commonframework.base.permission.PermissionRequest;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;
import com.ralsadex.mig.commonframework.permission.core.NotifyContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Entries, view injection, the activity registry and the permission hand-off of BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** A screen asking for the storage permission the way the app's permission screens do. */
    public static class AskingActivity extends BaseActivity {
        /**
         * Filled by BaseActivity's view injection from the layout set in onCreate; the injection
         * test asserts it is non-null after setup.
         */
        @ViewId(R.id.tj)
        Button askButton;
        /**
         * Set only by the callback below, so a test can see which answer arrived; both stay false
         * while no result has been passed to the callback.
         */
        boolean granted;
        boolean denied;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fd);
        }

        /**
         * Must run after setup, since NotifyContext is given this live activity; request() is what
         * makes Robolectric record the permission request that the test reads back.
         */
        void ask() {
            permissionRequest = new PermissionRequest(this, null, Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionCallback = new NotifyContext(this, permissionRequest) {
                @Override
                public void onGranted() {
                    granted = true;
                }

                @Override
                protected void onDenied() {
                    denied = true;
                }
            };
            permissionCallback.request();
        }
    }

    @Test
    public void launchEntriesAreReadUnderEveryName() {
        // Starts PrivacyActivity with entry "5019" and back key "back.Page"; the recorded intent
        // is then used to build the activity, so its extras are what BaseActivity reads.
        ActivityLauncher.start(RuntimeEnvironment.getApplication(), PrivacyActivity.class, "5019", "back.Page");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("5019", started.getStringExtra(ActivityLauncher.EXTRA_ENTRY));
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        assertEquals("5019", activity.entryInfo.pageEntry);
        assertEquals("back.Page", activity.entryInfo.backKey);
        // pageConfig must be the very same object as entryInfo, not an equal copy.
        assertSame(activity.entryInfo, activity.pageConfig);

        // an intent without extras takes the entries recorded for its class
        DataReportHelper.reportEntry(PrivacyActivity.class.getName(), "1002", "9", "");
        // Built with no intent extras, so funEntry has to come from what reportEntry recorded
        // under the class name: its third argument, "9".
        PrivacyActivity plain = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals("9", plain.entryInfo.funEntry);
    }

    @Test
    public void injectsViewsAndKeepsTheRegistry() {
        ActivityController<AskingActivity> controller = Robolectric.buildActivity(AskingActivity.class).setup();
        AskingActivity activity = controller.get();
        assertNotNull(activity.askButton);
        assertSame(activity, SpaceApplication.getInstance().getCurrentActivity());
        // Pausing ends the stay measured for the activity; the check only requires the duration to
        // be non-negative.
        controller.pause();
        assertTrue(activity.getStayDuration() >= 0);
    }

    @Test
    public void permissionAnswerReachesTheCallback() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        activity.ask();
        assertEquals(PermissionRequest.REQUEST_CODE,
                shadowOf(activity).getLastRequestedPermission().requestCode);

        // A granted answer under the request code the callback was made for must end in onGranted.
        activity.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.granted);

        // an answer for another request is not this callback's
        activity.granted = false;
        // granted was reset just above, so passing this code-7 answer to either onGranted or
        // onDenied would make the check fail.
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(!activity.granted && !activity.denied);
    }
}
