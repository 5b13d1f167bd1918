/*
 * Checks four framework pieces the application relies on. The first test checks that Robolectric
 * starts SpaceApplication from the manifest and that the same object is exposed as instance and
 * context, with a matching process name. The second checks that InjectUtil fills @ViewId fields in
 * both annotation forms. The third checks that NotificationCenter delivers only to a topic's
 * current subscribers. The fourth checks that NotifyContext turns permission results into granted,
 * denied and permanently denied callbacks.
 */
package com.ralrobex.spaceplus.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsadex.framework.notification.NotificationCenter;
import com.ralsadex.framework.notification.TopicSubscriber;
import com.ralsadex.framework.util.InjectUtil;
import com.ralsadex.mig.commonframework.base.BaseApplication;
import com.ralsadex.mig.commonframework.base.permission.NotifyContext;
import com.ralsadex.mig.commonframework.base.permission.PermissionRequest;
import com.ralsadex.mig.commonframework.common.annotation.ViewId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import space.app.common.ProcessHolder;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpaceApplicationTest {

    @Test
    public void appStartsFromManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SpaceApplication);
        assertSame(app, SpaceApplication.getInstance());
        assertSame(app, BaseApplication.getContext());
        // getCurrentProcessName on the app and ProcessHolder must report the same name.
        assertEquals(((SpaceApplication) app).getCurrentProcessName(), ProcessHolder.getProcessName());

        // The activity is built without setup, so it is never created or resumed, yet registering
        // it must be enough for finishAllActivities to finish it.
        Activity first = Robolectric.buildActivity(Activity.class).get();
        SpaceApplication.getInstance().registerActivity(first);
        SpaceApplication.getInstance().finishAllActivities();
        assertTrue(first.isFinishing());
    }

    /**
     * One field uses the value form and one the id= form, with ids set by hand on the views below,
     * so injection must work from the id alone.
     */
    static class Screen {
        @ViewId(0x7f7f0001)
        TextView byValue;
        @ViewId(id = 0x7f7f0002)
        View byId;
    }

    @Test
    public void injectsViewIdFieldsInBothForms() {
        FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView text = new TextView(root.getContext());
        text.setId(0x7f7f0001);
        View other = new View(root.getContext());
        other.setId(0x7f7f0002);
        root.addView(text);
        root.addView(other);
        Screen screen = new Screen();
        // Each annotated field must receive the exact view instance with its id under root.
        InjectUtil.injectViews(screen, root);
        assertSame(text, screen.byValue);
        assertSame(other, screen.byId);
    }

    @Test
    public void publishReachesOnlyTheTopicsSubscribers() {
        final List<Object> got = new ArrayList<>();
        TopicSubscriber subscriber = new TopicSubscriber() {
            @Override
            public void onEvent(String topic, Object data) {
                got.add(topic + "=" + data);
            }
        };
        NotificationCenter center = NotificationCenter.defaultCenter();
        // Subscribing the same subscriber twice must still give one event per publish; publishing
        // to another topic or after unsubscribe adds nothing, so got holds only
        // "event_festival=true".
        center.subscriber("event_festival", subscriber);
        center.subscriber("event_festival", subscriber);
        center.publish("event_festival", true);
        center.publish("pointEvent", false);
        center.unsubscribe("event_festival", subscriber);
        center.publish("event_festival", false);
        assertEquals(1, got.size());
        assertEquals("event_festival=true", got.get(0));
    }

    @Test
    public void permissionFlowTellsGrantDenyAndPermanentDeny() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> outcome = new ArrayList<>();
        PermissionRequest request = new PermissionRequest(activity, null, Manifest.permission.READ_EXTERNAL_STORAGE);
        // With first request set, start() asks the system for the permission and calls no callback
        // until a result arrives.
        request.setFirstRequest(true);
        NotifyContext handler = new NotifyContext(activity, request) {
            @Override
            public void onPermissionGranted() {
                outcome.add("granted");
            }

            @Override
            protected void onPermissionDenied() {
                outcome.add("denied");
            }

            @Override
            protected void onPermissionPermanentlyDenied() {
                outcome.add("forever");
            }
        };
        handler.start();
        assertTrue(outcome.isEmpty());
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // A result with request code 1 is not handled: the method returns false and calls nothing;
        // only PermissionRequest.REQUEST_CODE counts.
        assertFalse(handler.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED}));
        assertTrue(outcome.isEmpty());

        // A denial while the rationale flag is true is a plain denial ("denied"); a denial with it
        // false counts as permanent ("forever").
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        handler.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        handler.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        // A later request (back from the app's settings) only checks, it does not ask again.
        request.setFirstRequest(false);
        handler.start();
        // assertSame shows that no new permission request was recorded.
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Trace of outcome: [denied, forever] after the two results, then "forever" from start()
        // at 393 while the permission is still missing, then "granted" from this start() once it
        // is held.
        handler.start();
        assertEquals("[denied, forever, forever, granted]", outcome.toString());
    }
}
