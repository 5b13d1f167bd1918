/*
 * Shows a guide that asks the user to turn on the charging screen lock, with a two-page swipeable
 * demo and a dot indicator under it. Tapping the open button enables the lock at once if the
 * overlay permission is already granted. Otherwise it shows the overlay permission notice and sets
 * pendingOpen, so the next onResume checks again and enables the lock without prompting a second
 * time. Page events go to DataReporter at most once per id for each instance, and a scene event is
 * reported when the activity is destroyed.
 */
package com.ralrobex.spaceplus.screenlock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.notify.NotificationHelper;
import com.ralrobex.spaceplus.screenlock.ScreenLockDrawables;
import com.ralrobex.spaceplus.screenlock.ScreenLockIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockLayoutIds;
import com.ralrobex.spaceplus.screenlock.ScreenLockManager;
import com.ralrobex.spaceplus.screenlock.ScreenLockView;
import com.ralrobex.spaceplus.screenlock.a.ScreenLockSettings;
import com.ralrobex.spaceplus.screenlock.entity.ScreenLockEvent;
import com.ralrobex.spaceplus.screenlock.c.a.OverlayPermissionHelper;
import com.ralrobex.spaceplus.screenlock.service.ScreenLockService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 开启充电保护引导界面
 */
public class ChargingLockOpenActivity extends BaseActivity {
    /**
     * Set true in every onResume and false only in onDestroy, so it stays true while this guide is
     * paused or stopped; FunctionNoticeActivity.launch reads it and skips opening the notice
     * whenever it is true.
     */
    static boolean isShowing = false;

    /**
     * Holds the two indicator dots; its length also gives the pager's page count, so adding a page
     * means adding a dot here and in updatePointIndicator.
     */
    ImageView[] pointImages = new ImageView[2];
    /**
     * Records that the open button started a request which may have left this screen for the
     * permission notice; onResume reads it once and then clears it.
     */
    boolean pendingOpen = false;

    /**
     * Passes the scene on to getReportScene and getPageEntry; no task flag is added, so callers
     * pass an activity context, as FunctionNoticeActivity does.
     */
    public static void launch(Context context, int scene) {
        Intent intent = new Intent(context, ChargingLockOpenActivity.class);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ScreenLockLayoutIds.screenlock_activity_charging_lock_open);
        NotificationHelper.cancelNotification18(this);
        initViews();
        // Page id "5" is the only one reported with op "1" (see reportPage), and the deduplication
        // there makes it fire once per instance.
        reportPage("5");
    }

    private void initViews() {
        ViewPager viewPager = (ViewPager) findViewById(ScreenLockIds.viewpager);
        View openBtn = findViewById(ScreenLockIds.btn_open);

        pointImages[0] = (ImageView) findViewById(ScreenLockIds.iv_point1);
        pointImages[1] = (ImageView) findViewById(ScreenLockIds.iv_point2);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pointImages.length;
            }

            @Override
            public boolean isViewFromObject(View v, Object o) {
                return v == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ChargingLockOpenActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Position 0 shows the charging demo image and every other position shows the
                // screen demo image.
                imageView.setImageResource(position == 0 ? ScreenLockDrawables.screenlock_demo_charging_open : ScreenLockDrawables.screenlock_demo_screen_open);
                container.addView(imageView);
                return imageView;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                updatePointIndicator(i);
                // Swiping back and forth reports page "1" only once, because reportPage skips ids
                // it has already recorded; the description text is visible only on the first page.
                reportPage("1");
                findViewById(ScreenLockIds.tv_desc).setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
        // The page change listener does not fire for the page shown at start, so the dots are set
        // here for page 0.
        updatePointIndicator(0);

        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag has to be set before the request, because the permission notice can
                // pause this activity and onResume relies on the flag to try again.
                pendingOpen = true;
                requestLockState(true);
                reportPage("2");
            }
        });
    }

    private void updatePointIndicator(int idx) {
        pointImages[0].setImageResource(idx == 0 ? ScreenLockDrawables.screenlock_demo_point_select : ScreenLockDrawables.screenlock_demo_point_unselect);
        pointImages[1].setImageResource(idx == 1 ? ScreenLockDrawables.screenlock_demo_point_select : ScreenLockDrawables.screenlock_demo_point_unselect);
    }

    /**
     * With true, a missing overlay permission shows the notice under code "a004"; with false, as
     * from onResume, it only enables when the permission is now granted and otherwise does
     * nothing, so the user has to tap open again.
     */
    private void requestLockState(boolean checkOverlayPermission) {
        boolean overlayAllowed = OverlayPermissionHelper.isOverlayPermissionGranted();
        if (checkOverlayPermission) {
            if (overlayAllowed) {
                enableLockAndFinish();
            } else {
                OverlayPermissionHelper.showOverlayPermissionNotice(true, "a004");
            }
        } else {
            if (overlayAllowed) {
                enableLockAndFinish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingOpen) {
            requestLockState(false);
        }
        // Cleared whether or not the retry enabled the lock, so later resumes never enable it on
        // their own.
        pendingOpen = false;
        isShowing = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
        reportSceneExit();
    }

    /**开启锁屏*/
    private void enableLockAndFinish() {
        ScreenLockSettings.setEnabled(true, getReportScene());
        ScreenLockService.start(getApplicationContext());
        // If the screen is already locked when the feature is switched on, the lock view is shown
        // right away rather than waiting for the next lock.
        if (ScreenLockManager.getInstance().isLocked()) {
            ScreenLockView.getInstance().showLockScreen();
        }
        finish();
    }

    /**获取埋点用来标识入口*/
    private String getReportScene() {
        // Scene -1 (no extra) gives "3" when PageConfig.pageEntry is "1002" and "2" otherwise;
        // scene 3 gives "4", 4 gives "5", 1 gives "1", and any other scene gives "", for example
        // scene 2 returns "".
        int scene = getIntent().getIntExtra("scene", -1);
        String ret = "";
        if (scene == -1) {
            ret = "1002".equals(PageConfig.pageEntry) ? "3" : "2";
        } else if (scene == 3) {
            ret = "4";
        } else if (scene == 4) {
            ret = "5";
        } else if (scene == 1) {
            ret = "1";
        }
        return ret;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Page "4" is reported for up navigation, at most once per instance.
        reportPage("4");
        return super.onSupportNavigateUp();
    }

    private String getPageEntry() {
        // Chooses the entry field of each PageEvent: scenes 1, 3 and 4 map to "a001", "a003"...
        // rather 1 to "a001", 3 to "a002" and 4 to "a003", -1 falls back to PageConfig.pageEntry,
        // and any other scene gives "".
        int scene = getIntent().getIntExtra("scene", -1);
        String ret = "";
        if (scene == -1) {
            ret = PageConfig.pageEntry;
        } else if (scene == 3) {
            ret = "a002";
        } else if (scene == 4) {
            ret = "a003";
        } else if (scene == 1) {
            ret = "a001";
        }
        return ret;
    }

    /**
     * Only ids in pageIds are added to reportedPages, so these five are reported at most once per
     * instance, while any other id would be reported on every call.
     */
    private final List<String> pageIds = Arrays.asList("1","2","3","4","5");
    private final ArrayList<String> reportedPages = new ArrayList<>(pageIds.size());
    private void reportPage(String page) {
        if (!reportedPages.contains(page)) {
            if (pageIds.contains(page)) {
                reportedPages.add(page);
            }
            // For example, reportPage("5") sends op "1" and reportPage("2") sends op "2".
            String op = "5".equals(page) ? "1" : "2";
            PageEvent pageEvent = new PageEvent(getPageEntry(), "a004", page, op);
            DataReporter.getInstance().report(pageEvent);
        }
    }

    private void reportSceneExit() {
        String scene = getReportScene();
        // Scenes that map to "" send no exit event; scene "2" is sent with type "1", "3" with "4",
        // and every other scene with "2", together with whether the enable state now equals 1.
        if (scene != null && !scene.isEmpty()) {
            boolean open = ScreenLockSettings.getEnableState() == 1;
            ScreenLockEvent.report(scene, "2".equals(scene) ? "1" : ("3".equals(scene) ? "4" : "2"), open);
        }
    }
}
