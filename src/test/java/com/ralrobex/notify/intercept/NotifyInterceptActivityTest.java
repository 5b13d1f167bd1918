/*
 * Drives the blocked-notifications list screen over three entities put into the shared data center
 * before each test, posted one second apart. The first test checks newest-first order. It then
 * checks that a left swipe on a row deletes that entity from both the in-memory center and the
 * database. Last, it checks that the clean button empties both and swaps the list for a result
 * view naming the count. The second test checks that the result title has no count when only
 * explanation rows were shown. Helpers find rows by adapter position, fake a swipe with raw touch
 * events and run the main looper.
 */
package com.ralrobex.notify.intercept;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.db.NotifyDao;
import com.ralrobex.notify.data.model.NotifyEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotifyInterceptActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        NotifyDataCenter center = NotifyDataCenter.getInstance();
        // The data center is a singleton that outlives each test, so it is emptied first to keep
        // the counts below exact.
        center.clearNotifyEntities();
        center.setInterceptSwitch(app, true);
        long now = System.currentTimeMillis();
        // Post times 3000, 2000 and 1000 ms before now make Sale the oldest and Headline the
        // newest, so the list shows them in reverse: Headline, Energy full, Sale.
        center.addNotifyEntity(entity("com.shop", "Sale", "Half price today", now - 3000));
        center.addNotifyEntity(entity("com.game", "Energy full", "Come back and play", now - 2000));
        center.addNotifyEntity(entity("com.news", "Headline", "Read more", now - 1000));
    }

    @Test
    public void listShowsKeptNotificationsSwipeRemovesOneAndCleanAllEmptiesIt() {
        NotifyInterceptActivity activity = Robolectric.buildActivity(NotifyInterceptActivity.class).setup().get();
        // The adapter is filled by work posted to the main looper, so a short idle comes before
        // any row is read.
        idle(Duration.ofMillis(100));
        ListView list = activity.findViewById(R.id.listview_notify);

        // newest first, then the blank placeholder row
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Headline", rowTitle(list, 0));
        assertEquals("Energy full", rowTitle(list, 1));
        assertEquals("Sale", rowTitle(list, 2));

        // Swiping row 0 removes Headline. Three entities become two in memory and in the database,
        // the adapter drops from four rows to three, and Energy full moves to the top.
        swipeLeft(list, 0);
        idle(Duration.ofSeconds(1));
        assertEquals(2, NotifyDataCenter.getInstance().getNotifyCount());
        assertEquals(2, new NotifyDao(app).queryNotifies().size());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Energy full", rowTitle(list, 0));

        activity.findViewById(R.id.notify_clean_btn).performClick();
        // Two seconds of looper time let the clean complete before the counts and the result views
        // are checked.
        idle(Duration.ofSeconds(2));
        assertEquals(0, NotifyDataCenter.getInstance().getNotifyCount());
        assertTrue(new NotifyDao(app).queryNotifies().isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.lay_center).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.optimal_stub).getVisibility());
        // the result head tells how many were cleaned
        assertEquals("Notifications cleaned: 2", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void firstUseCleanOfTheExplanationRowsGivesNoCount() {
        // With no kept entities and no saved interceptions, the screen shows explanation rows
        // instead, so the adapter holds more than the single placeholder.
        NotifyDataCenter center = NotifyDataCenter.getInstance();
        center.clearNotifyEntities();
        // Iterates over a copy of the keys, so the removals do not touch the collection being
        // looped over.
        for (String pkg : new java.util.ArrayList<>(center.getInterceptions().keySet())) {
            center.removeInterception(pkg);
        }
        NotifyInterceptActivity activity = Robolectric.buildActivity(NotifyInterceptActivity.class).setup().get();
        idle(Duration.ofMillis(100));
        assertTrue(((ListView) activity.findViewById(R.id.listview_notify)).getAdapter().getCount() > 1);

        activity.findViewById(R.id.notify_clean_btn).performClick();
        idle(Duration.ofSeconds(2));
        assertEquals("Notifications cleaned", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    private static String rowTitle(ListView list, int position) {
        // getChildAt takes an index among laid-out children, so the adapter position is offset by
        // the first visible position; a row outside the visible range gives null here.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.tv_pkgname)).getText().toString();
    }

    private static void swipeLeft(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // Touches at the row's vertical middle, starting 10 px inside the list's right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float startX = list.getWidth() - 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, startX, y, 0));
        // A small 40 px move, then a long one to 400 px left of the start, each 20 ms apart,
        // before lifting. All four events share one down time, so the list sees them as a single
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, startX - 40, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, startX - 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, startX - 400, y, 0));
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static NotifyEntity entity(String pkg, String title, String text, long time) {
        NotifyEntity entity = new NotifyEntity();
        entity.packageName = pkg;
        // The key holds both the package and the post time, so the three entities get distinct
        // keys.
        entity.key = "0|" + pkg + "|1|null|" + time;
        entity.title = title;
        entity.text = text;
        entity.postTime = time;
        return entity;
    }
}
