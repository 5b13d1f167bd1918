/*
 * Shows the notifications the intercept feature has caught, in a swipe list, and reports every
 * user action as a page event. loadNotifications fills the adapter from NotifyDataCenter and
 * appends one placeholder row. If there are no notifications, it shows either default explanation
 * rows or a no-setting stub, and the stub waits for window focus before drawing the guide. Single
 * rows are removed by swiping. The clean button animates the visible rows away, then clearAll
 * empties the data and showCompleteView shows recommendation cards. pageState picks the page id
 * sent with each report, and lock guards the adapter list between reloads and swipe-removal
 * callbacks.
 */
package com.ralrobex.notify.intercept;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralrobex.notify.config.NotifyMenuConfig;
import com.ralrobex.notify.data.NotifyDataCenter;
import com.ralrobex.notify.data.model.NotifyEntity;
import com.ralrobex.notify.guide.NotifyGuideActivity;
import com.ralrobex.notify.permission.NotifyPermissionUtils;
import com.ralrobex.notify.setting.SettingActivity;
import com.ralrobex.notify.view.OnMenuItemClickListener;
import com.ralrobex.notify.view.OnMenuOpenListener;
import com.ralrobex.notify.view.OnViewTouchListener;
import com.ralrobex.notify.view.SwipeMenu;
import com.ralrobex.notify.view.SwipeMenuCreator;
import com.ralrobex.notify.view.SwipeMenuItem;
import com.ralrobex.notify.view.SwipeMenuListView;
import com.ralrobex.spaceplus.GlobalConfig;
import com.ralrobex.spaceplus.ad.NativeAdManager;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.base.view.complete.CompleteConfig;
import com.ralrobex.spaceplus.base.view.complete.CompleteFragment;
import com.ralrobex.spaceplus.base.view.complete.CompleteViewNew;
import com.ralrobex.spaceplus.base.view.statescalebtn.StateScaleButton;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.ids.NotifyBoxDrawables;
import com.ralrobex.spaceplus.ids.NotifyBoxResLayouts;
import com.ralrobex.spaceplus.ids.NotifyBoxResourceIds;
import com.ralrobex.spaceplus.ids.ResStrings;
import com.ralrobex.spaceplus.ids.SpaceCleanResourceIds;
import com.ralrobex.spaceplus.setting.recommend.RecommendManager;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralrobex.spaceplus.util.AnimationHelper;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知拦截主界面
 */
public class NotifyInterceptActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener,
        AdapterView.OnItemClickListener {

    /**
     * Log tag; it is only used when DebugUtils reports a debug build.
     */
    private static final String TAG = NotifyInterceptActivity.class
            .getSimpleName();

    /**
     * The list view gives swipe menus, open/close callbacks and a touch callback, all wired up in
     * initListView.
     */
    SwipeMenuListView listView;
    /**
     * The adapter's entity list is edited in place by showEntities, the swipe callbacks and
     * clearAll, so the last row is always the placeholder while notifications are shown.
     */
    NotifyInterceptAdapter adapter;
    private StateScaleButton cleanButton;
    /**
     * Holds the list and clean button; it is hidden once the list empties or the complete view
     * takes over.
     */
    RelativeLayout centerLayout;

    // 顶部menu的设置和建议按钮
    private MenuItem settingMenuItem, feedbackMenuItem;

    /**
     * Result view shown after cleaning; it is hidden in onCreate and again when a new intent
     * restarts the list.
     */
    private CompleteViewNew completeView;

    /**
     * Shown only in STATE_NO_SETTING; every path that shows the list or the default rows hides it
     * first.
     */
    private View noSettingStub;

    /**
     * Both views are positioned once by showGuide; a null guideArrow marks that this layout has
     * not been computed yet.
     */
    private ImageView guideArrow, settingIcon;

    /**
     * Sentinel id of the trailing placeholder row; onItemClick and the swipe callbacks use it to
     * tell that row apart from real entries.
     */
    int placeholderId = -1000;
    /**
     * Number of real rows shown, with the placeholder excluded; it is set to 0 in the no-setting
     * state and sent in the second onCreate report.
     */
    private int notifyCount;

    /**
     * Runs the staggered clear animations; onDestroy drops its pending runnables.
     */
    Handler handler = new Handler();

    /**
     * Stays true until the user first touches the list, so scroll events caused by layout alone
     * are not reported.
     */
    boolean ignoreScroll = true;
    // 是否正在清理
    boolean isCleaning;
    /**
     * Set from touch and swipe-removal callbacks; volatile because it is written inside animation
     * callbacks.
     */
    volatile boolean itemRemoved;
    /**
     * True once createDefaultItems has built the explanation rows; it is cleared again when real
     * notifications load.
     */
    private volatile boolean hasDefaultItem;

    /**
     * Set by showEmptyState when the no-setting stub is shown; onWindowFocusChanged reads it so
     * the guide is measured only after the window has focus.
     */
    private boolean guidePending;
    /**
     * Records whether the default rows include the category entries; the clean button report sends
     * "1" or "2" from it.
     */
    private boolean showCategories;
    /**
     * Each scroll flag lets its event be reported only once per activity instance.
     */
    private volatile boolean scrollReported;
    private volatile boolean scrollEndReported;


    /**
     * Overlay with the arrow and the copied setting icon; showGuide makes it visible and
     * showEntities hides it.
     */
    private LinearLayout guideLayout;

    /**
     * Request code for the settings or guide screen; onActivityResult matches it.
     */
    private final int REQUEST_SETTING = 1;

    /**
     * Chosen by loadNotifications, showEmptyState and loadRecommendations; currentPageId maps it
     * to the page id used in every report.
     */
    private int pageState; // 当前页面状态
    private static final int STATE_DEFAULT_ITEMS = 0;
    private static final int STATE_NO_SETTING = 1;
    private static final int STATE_EMPTY = 4;
    private static final int STATE_COMPLETE = 3;                //清理完成状态
    private static final int STATE_NOTIFY = 2;                  //通知列表状态

    /**
     * 当前展示的推荐卡片
     */
    private ArrayList<RecommendDisplayBean> recommendList;

    /**
     * No setup is done here; all initialisation happens in onCreate.
     */
    public NotifyInterceptActivity() {
    }

    /**
     * Startup order matters: initView must create the adapter and find the views before
     * loadNotifications fills them. The second report reads notifyCount, which loadNotifications
     * sets, and RecommendManager is refreshed early so showCompleteView can later call
     * getCards(5).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NotifyBoxResLayouts.notifybox_activity_intercept);
        setTitleText(ResStrings.notifybox_anti_distub);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        initView();
        loadNotifications();
        registerEventListener();
        completeView.setVisibility(View.GONE);
        cleanButton.setOnClickListener(this);

        PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "", "1");
        DataReporter.getInstance().report(pageEvent);

        pageEvent = new PageEvent(getPageEntry(), currentPageId(),"7","1",String.valueOf(notifyCount));
        DataReporter.getInstance().report(pageEvent);

        //预加载推荐卡片
        RecommendManager.getInstance().refresh(5);

    }

    /**
     * Every view lookup happens here, and initListView attaches the adapter, so this must run
     * before any list data is loaded.
     */
    private void initView() {
        listView = (SwipeMenuListView) findViewById(SpaceCleanResourceIds.listview_notify);
        cleanButton = (StateScaleButton) findViewById(SpaceCleanResourceIds.notify_clean_btn);
        centerLayout = (RelativeLayout) findViewById(SpaceCleanResourceIds.lay_center);
        completeView = (CompleteViewNew) findViewById(SpaceCleanResourceIds.optimal_stub);
        guideLayout = (LinearLayout) findViewById(SpaceCleanResourceIds.lyt_guide);
        noSettingStub = findViewById(SpaceCleanResourceIds.stub_notify_intercept_nosetting);
        initListView();
    }

    /**
     * Places an arrow from mid-screen to the toolbar setting item and lays a copy of the icon over
     * it, so it needs on-screen locations and is called only after the window gains focus.
     * Example: screen width 1080 and setting item at x=960 with width 96 give an arrow with
     * leftMargin 540 and width 420. The icon goes to x=969.6, which is 960 plus 10% of 96, and is
     * sized 76 pixels, which is 96*0.8 truncated.
     */
    private void showGuide() {
        guideLayout.setVisibility(View.VISIBLE);
        // Clearing the flag stops later focus changes from calling this again.
        guidePending = false;

        // The measuring and listener setup run only the first time; later calls just show the
        // overlay again.
        if (guideArrow == null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int screenWidth = metrics.widthPixels;

            guideArrow = (ImageView) findViewById(SpaceCleanResourceIds.iv_guide_arrow);
            ViewGroup.LayoutParams params = guideArrow.getLayoutParams();
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) params;
            // The arrow starts at the horizontal centre of the screen.
            lp.leftMargin = screenWidth / 2;

            View settingImage = findViewById(SpaceCleanResourceIds.menu_toolbar_setting);

            // 当前的位置
            int[] location = new int[2];
            settingImage.getLocationOnScreen(location);

            int settingWidth = settingImage.getWidth();
            int settingHeight = settingImage.getHeight();
            int posX = location[0];

            // The width runs from the screen centre to the setting item's left edge.
            lp.width = posX - screenWidth / 2;

            guideArrow.setLayoutParams(lp);

            settingIcon = (ImageView) findViewById(SpaceCleanResourceIds.iv_setting);
            // Offsetting by 10% of the size and then shrinking to 80% centres the copy inside the
            // real item's bounds.
            settingIcon.setX((float) (posX + settingWidth * 0.1));
            settingIcon.setY((float) (location[1] + settingHeight * 0.1));

            ViewGroup.LayoutParams p = settingIcon.getLayoutParams();
            p.width = (int) (settingWidth * 0.8);
            p.height = (int) (settingHeight * 0.8);

            settingIcon.setLayoutParams(p);

            // Clicks on the copied icon go to onClick, where the iv_setting branch opens settings.
            settingIcon.setOnClickListener(this);
            // Any touch on the overlay outside the icon shows a hint toast and reports event "5"
            // on page 7005. Returning false leaves the touch unconsumed.
            guideLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Toast.makeText(NotifyInterceptActivity.this,
                            ResourceUtils.getString(ResStrings.notifybox_setting_toast), Toast.LENGTH_SHORT).show();

                    PageEvent pageEvent = new PageEvent(getPageEntry(), "7005", "5", "1");
                    DataReporter.getInstance().report(pageEvent);
                    return false;
                }
            });
        }
    }

    /**
     * Handles a relaunch carrying notifyKey "1". Only while a clean is in progress, it hides the
     * complete view, restores the setting menu item, forces the adapter to rebind and reloads the
     * list, and then clears isCleaning so the clean button works again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            String key = intent.getStringExtra("notifyKey");

            if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase("1")) {
                if (isCleaning) {
                    completeView.setVisibility(View.GONE);
                    settingMenuItem.setVisible(true);

                    listView.setRefresh(true);
                    adapter.setForceRebind(true);
                    loadNotifications();
                    isCleaning = false;
                }
            }
        }
    }

    /**
     * Clears the data center's first-click flag for this page tag on leaving; onResume does the
     * same on return.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (NotifyDataCenter.getInstance().isFirstClick(pageTag)) {
            NotifyDataCenter.getInstance().setFirstClick(pageTag, false);
        }
    }

    /**
     * Get ActionBar # Menu
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing first keeps a repeated call from adding the items twice.
        menu.clear();
        final MenuInflater menuinflater = getMenuInflater();
        menuinflater.inflate(NotifyBoxResourceIds.notifybox_menu_intercept, menu);
        settingMenuItem = menu
                .findItem(SpaceCleanResourceIds.menu_toolbar_setting);
        feedbackMenuItem = menu.findItem(SpaceCleanResourceIds.iv_toolbar_feedback);
        return true;
    }

    /**
     * The guide is drawn only when focus arrives while showEmptyState has left it pending, because
     * getLocationOnScreen needs a laid-out window.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus && guidePending) {
            showGuide();
        }
    }

    /**
     * Wires the swipe list: each row gets one delete item 98.5dp wide, opening or closing a row's
     * menu runs animateSwipeItem, and the first touch enables scroll reporting. The menu item
     * click listener does nothing, so removal happens only through the open callback.
     */
    private void initListView() {
        adapter = new NotifyInterceptAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "swipe" item
                SwipeMenuItem swipeItem = new SwipeMenuItem(NotifyInterceptActivity.this);
                // set item background
                swipeItem.setBackground(new ColorDrawable(Color.rgb(0xE9, 0xEB, 0xF8)));
                swipeItem.setWidth(ResourceUtils.dpToPx(98.5f));
                swipeItem.setIcon(NotifyBoxDrawables.notifybox_icon_swipdelete);
                menu.addMenuItem(swipeItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
            }
        });

        listView.setOnOpenMenuListener(new OnMenuOpenListener() {
            @Override
            public void onMenuOpen(int position, boolean open) {
                animateSwipeItem(position, open);
            }
        });
        listView.setViewTouch(new OnViewTouchListener() {

            @Override
            public void onViewTouch(boolean start) {
                // The first real touch allows the scroll reports, and refresh and forced rebinding
                // are turned off while the user drags.
                ignoreScroll = false;
                itemRemoved = start;
                listView.setRefresh(false);
                adapter.setForceRebind(false);
            }
        });
        listView.setOnScrollListener(this);
    }

    /**
     * Removes the row at adapter position `position` once its open or close animation ends. The
     * child index is relative to the first visible row, so with position 12 and first visible 10
     * the view is child 2. If the row is off-screen (null view), the adapter is only refreshed and
     * nothing is removed.
     */
    private void animateSwipeItem(final int position, final boolean remove) {
        View view = listView.getChildAt(position - listView.getFirstVisiblePosition());

        if (view != null) {
            if (remove) {
                AnimationHelper.playOpenAnimation(view, new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The lock keeps the removal from interleaving with loadNotifications,
                        // which rebuilds the same list.
                        synchronized (lock) {
                            // Re-checks the bound because the list may have shrunk while the 200
                            // ms animation ran.
                            if (adapter.getEntities() != null && position < adapter.getEntities().size()) {
                                itemRemoved = true;
                                NotifyEntity entity = adapter.getEntities().get(position);

                                //将点击信息从数据源删除
                                NotifyDataCenter.getInstance().removeNotifyEntity(entity);

                                adapter.getEntities().remove(position);
                                listView.setRefresh(true);
                                adapter.setForceRebind(true);
                                adapter.notifyDataSetChanged();

                                // Once only the placeholder is left, no real rows remain, so the
                                // list is hidden and the complete view appears without the clean
                                // button being pressed.
                                if (adapter.getEntities() == null || adapter.getEntities().size() == 1) {
                                    NotifyEntity entity1 = adapter.getEntities().get(0);
                                    if (entity1 != null && entity1.id == placeholderId) {
                                        centerLayout.setVisibility(View.GONE);
                                        showCompleteView();
                                    }
                                }
                            }
                        }
                    }

                }, 200);
                // Event "5" is reported when the menu opened; the close branch below reports "6".
                PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "5", "2");
                DataReporter.getInstance().report(pageEvent);
            } else {
                AnimationHelper.playCloseAnimation(view, new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        synchronized (lock) {
                            if (adapter.getEntities() != null && position < adapter.getEntities().size()) {
                                itemRemoved = true;
                                NotifyEntity entity = adapter.getEntities().get(position);

                                //将点击信息从数据源删除
                                NotifyDataCenter.getInstance().removeNotifyEntity(entity);

                                adapter.getEntities().remove(position);
                                listView.setRefresh(true);
                                adapter.setForceRebind(true);
                                adapter.notifyDataSetChanged();

                                if (adapter.getEntities() == null || adapter.getEntities().size() == 1) {
                                    NotifyEntity entity1 = adapter.getEntities().get(0);
                                    if (entity1 != null && entity1.id == placeholderId) {
                                        centerLayout.setVisibility(View.GONE);
                                        showCompleteView();
                                    }
                                }
                            }
                        }
                    }

                }, 200);

                PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "6", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes the three clickable views: the clean button starts the clear animation, and both
     * setting icons open settings. Each reports an event, but the no-setting stub's button reports
     * under page 7005.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == SpaceCleanResourceIds.notify_clean_btn) {
            // isCleaning blocks a second tap from starting another set of staggered animations;
            // onNewIntent or the next clean cycle reset it.
            if (!isCleaning) {
                NotifyMenuConfig.getInstance().setPendingClean(true);
                isCleaning = true;
                animateVisibleItems();

                String extra = "";

                // The extra is "1" or "2" only when default rows are shown, saying whether the
                // category rows were included; otherwise it stays empty.
                if (hasDefaultItem) {
                    extra = showCategories ? "1" : "2";
                }
                PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "4", "2", extra);
                DataReporter.getInstance().report(pageEvent);
            }
        } else if (id == SpaceCleanResourceIds.iv_intercept_insetting) {
            openSettings();
            PageEvent pageEvent = new PageEvent(getPageEntry(), "7005", "4", "2");
            DataReporter.getInstance().report(pageEvent);
        } else if (id == SpaceCleanResourceIds.iv_setting) {
            openSettings();
            PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "1", "2");
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * The setting item opens settings. The feedback item calls the cleaner module with action
     * FEEDBACK_NOTIFY_ACTION, stores the current page id in GlobalConfig.sharedTag and reports "3"
     * on the complete page or "2" elsewhere.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();

        if (SpaceCleanResourceIds.menu_toolbar_setting == itemId) {
            openSettings();
            PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "1", "2");
            DataReporter.getInstance().report(pageEvent);

            return true;
        } else if (SpaceCleanResourceIds.iv_toolbar_feedback == itemId) {
            // 反馈界面
            try {
                Bundle bundle = new Bundle();
                bundle.putString("action", "FEEDBACK_NOTIFY_ACTION");
                bundle.putString("extra_entry", currentPageId());
                bundle.putString("extra_backkey", NotifyInterceptActivity.class.getName());
                ModuleDelegate.getInstance().callModule("com.ralrobex.spaceplus.module.cleaner", 100, bundle, this);
            } catch (DelegateException e) {
                e.printStackTrace();
            }

            GlobalConfig.sharedTag = currentPageId();
            String feedbackPageId = pageState == STATE_COMPLETE ? "3" : "2";
            PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), feedbackPageId, "2");
            DataReporter.getInstance().report(pageEvent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 跳转设置界面
     */
    private void openSettings() {
        //无权限时才需要到引导界面
        Class nextClass = SettingActivity.class;

        if (!NotifyPermissionUtils.isPermissionGranted(this)) {
            nextClass = NotifyGuideActivity.class;
        }
        Intent intent = new Intent(this, nextClass);
        intent.putExtra("from", NotifyInterceptActivity.class.getSimpleName());
        ActivityLauncher.startForResult(this, intent, REQUEST_SETTING, nextClass.getName(), currentPageId(), NotifyInterceptActivity.class.getName());
    }

    /**
     * On return from settings, unless a clean is running, the activity finishes if the intercept
     * switch is now off, or reloads so new settings or notifications show. Other request codes are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case REQUEST_SETTING:
                if (!isCleaning) {
                    if (!NotifyDataCenter.getInstance().isInterceptSwitchOn(this)) {
                        finish();
                    } else {
                        loadNotifications();
                    }
                }
                break;
        }
    }

    /**
     * Unsubscribes the event topic, drops any pending staggered clear runnables so they don't
     * touch views after destroy, and detaches the data-report listener from the complete view.
     */
    @Override
    protected void onDestroy() {
        unregisterEventListener();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (completeView != null) {
            completeView.setIDataReport(null);
        }
        super.onDestroy();
    }

    /**
     * Reports the up press with "1" on the complete or empty pages and "3" otherwise, and records
     * this page as the previous entry before the default navigation runs.
     */
    @Override
    public boolean onSupportNavigateUp() {
        String entry = (pageState == STATE_COMPLETE || pageState == STATE_EMPTY) ?
                "1" : "3";
        PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), entry, "2");
        DataReporter.getInstance().report(pageEvent);
        pageConfig.preEntry = currentPageId();
        return super.onSupportNavigateUp();
    }

    /**
     * Stay duration is reported for every page except the complete page 7007.
     */
    @Override
    protected void onPageLeave() {
        super.onPageLeave();

        if (!currentPageId().equals("7007")) {
            PageTimeEvent pageTimeEvent = new PageTimeEvent(getPageEntry(),
                    currentPageId(), String.valueOf(getStayDuration()));
            DataReporter.getInstance().report(pageTimeEvent);
        }
    }

    /**
     * 根据清理次数加载推荐卡片
     */
    public List loadRecommendations(int cleanTimes) {
        if (cleanTimes >= NotifyDataCenter.getInstance().getActionTimes(this) - 1) {
            pageState = STATE_COMPLETE;
            recommendList = RecommendManager.getInstance().getCards(5);
            NativeAdManager.getInstance().preloadAd(5, pageConfig, "7007");
        } else {
            recommendList = new ArrayList<>();
            pageState = STATE_EMPTY;
        }
        return recommendList;
    }

    /**
     * Guards the adapter's entity list between loadNotifications and the swipe-removal animation
     * callbacks.
     */
    final Object lock = new Object();

    /**
     * Reloads under the lock: real notifications put the page in STATE_NOTIFY and clear the
     * default-row and guide flags, and an empty or null list falls through to showEmptyState.
     */
    final void loadNotifications() {
        synchronized (lock) {
            List<NotifyEntity> list = NotifyDataCenter.getInstance().getNotifyEntities();

            if (list != null && list.size() > 0) {
                pageState = STATE_NOTIFY;
                hasDefaultItem = false;
                guidePending = false;
                showEntities(list);
            } else {
                showEmptyState();
            }
        }
    }

    /**
     * 显示我的消息列表
     */
    private void showEntities(List<NotifyEntity> list) {
        if (list != null && list.size() > 0) {
            notifyCount = list.size();
            centerLayout.setVisibility(View.VISIBLE);
            guideLayout.setVisibility(View.GONE);

            if (noSettingStub != null) {
                noSettingStub.setVisibility(View.GONE);
            }

            adapter.getEntities().clear();
            adapter.getEntities().addAll(list);
            adapter.getEntities().add(createPlaceholderEntity());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 无消息时：拦截开关已打开则显示默认拦截项，否则显示未设置界面并等待显示引导
     */
    private void showEmptyState() {
        centerLayout.setVisibility(View.GONE);
        guidePending = false;

        boolean globalIntercept0 = NotifyDataCenter.getInstance().isInterceptSwitchOn(this);
        boolean microIntercept0 = NotifyDataCenter.getInstance().hasAnyInterception();
        boolean microIntercept1 = NotifyDataCenter.getInstance().hasActiveInterception();

        if (noSettingStub != null) {
            noSettingStub.setVisibility(View.GONE);
        }

        if ((globalIntercept0 && !microIntercept0) ||
            (globalIntercept0 && microIntercept1)) {
            pageState = STATE_DEFAULT_ITEMS;
            showEntities(createDefaultItems());
        } else {
            pageState = STATE_NO_SETTING;
            notifyCount = 0;
            noSettingStub.setVisibility(View.VISIBLE);
            guidePending = true;
        }
    }

    /**
     * Like onPause, this clears the first-click flag for this page tag.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (NotifyDataCenter.getInstance().isFirstClick(pageTag)) {
            NotifyDataCenter.getInstance().setFirstClick(pageTag, false);
        }
    }

    /**
     * 显示清理完成界面
     */
    final void showCompleteView() {
        settingMenuItem.setVisible(false);

        completeView.setVisibility(View.VISIBLE);
        int actionTimes = NotifyDataCenter.getInstance().getCleanTimes();
        loadRecommendations(actionTimes);

        completeView.setmCommands(recommendList);
        completeView.setIDataReport(completeListener);
        completeView.setVisibility(View.VISIBLE);
        completeView.setTypeFrom(201);

        CompleteFragment fragment = CompleteFragment.newInstance(5);

        // Below the threshold, the fragment is told to show a single item, matching the empty card
        // list loadRecommendations returned.
        if (actionTimes < NotifyDataCenter.getInstance().getActionTimes(this) - 1) {
            fragment.singleItem = true;
        }
        fragment.setReportEntry(pageConfig);
        fragment.setPageId("7006");
        fragment.setSourcePage("7007");
        fragment.setPageExtra("");
        completeView.show(getSupportFragmentManager(), fragment);
        // The stored clean count goes up once per completed clean, which moves later runs toward
        // the card threshold.
        actionTimes++;
        NotifyDataCenter.getInstance().setCleanTimes(actionTimes);
    }

    /**
     * Register bus event subscriber
     */
    private void registerEventListener() {
        NotificationCenter.defaultCenter().subscriber("notifyInterEvent",
                eventSubscriber);
    }

    /**
     * Unregister bus event subscriber
     */
    private void unregisterEventListener() {
        NotificationCenter.defaultCenter().unsubscribe("notifyInterEvent",
                eventSubscriber);
    }

    /**
     * 通知消息区域的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && adapter.getEntities() != null && position < adapter.getEntities()
                .size()) {

            NotifyEntity entity = adapter.getEntities().get(position);

            //点击添加占位符项时不需要处理
            if (entity == null || entity.id != placeholderId) {
                onEntityClick(position, entity);
            }
        }
    }

    /**
     * 点击某条通知信息后的动作（点击通知或者点击拦截动作后的操作）
     */
    private void onEntityClick(final int position, final NotifyEntity en) {
        if (en != null) {
            if (DebugUtils.isDebug()) {
                NLog.v(TAG, "点击信息包名：" + en.packageName + ",标题：" + en.title);
            }

            PageEvent pageEvent = new PageEvent(getPageEntry(),
                    "7006", "11", "2", en.packageName);
            DataReporter.getInstance().report(pageEvent);

            if (en.contentIntent != null) {
                try {
                    en.contentIntent.send();
                } catch (Exception e) {//pendingIntent被其他程序注销则执行该方法
                    launchApp(en.packageName);
                }
            } else {
                //如果通知信息中没有contentIntent,则打开App默认界面
                launchApp(en.packageName);
            }
        }
    }

    /**
     * 打开App默认界面
     *
     * @param pac 包名
     */
    private void launchApp(String pac) {
        try {
            PackageInfo packageinfo = getPackageManager().getPackageInfo(pac, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            resolveIntent.setPackage(packageinfo.packageName);
            List<ResolveInfo> resolveinfoList =
                    getPackageManager().queryIntentActivities(resolveIntent, 0);
            //判断是否有入口Activity
            ResolveInfo resolveinfo = resolveinfoList.iterator().next();

            if (DebugUtils.isDebug()) {
                NLog.v(TAG, "包名:" + pac);
            }

            if (resolveinfo != null) {
                String packageName = resolveinfo.activityInfo.packageName;
                String className = resolveinfo.activityInfo.name;
                // LAUNCHER Intent
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 设置包名和组件名
                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                startActivity(intent);
            }
        } catch (Throwable e) {
            if (DebugUtils.isDebug()) {
                NLog.e(TAG, "Throwable包名:" + pac);
            }
        }
    }

    /**
     * 清理所有项时，依次为可见项播放消失动画
     */
    private void animateVisibleItems() {
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();

        final int ANIM_DURATION = 200;
        final int POST_TIME_GAP = 100;

        for (int i = 0; i <= last - first; i++) {
            final int index = i;
            final View view = listView.getChildAt(i);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (index == last - first) {
                        AnimationHelper.playClearAnimation(view, finishAnimListener, ANIM_DURATION);
                    } else {
                        AnimationHelper.playClearAnimation(view, null, ANIM_DURATION);
                    }

                }
            }, POST_TIME_GAP * i);
        }
    }

    /**
     * 清理所有项的动画结束后隐藏所有项并显示清理完成页面
     */
    final void clearAll() {
        int notifyClearCount = adapter.getEntities().size() - 1;
        NotifyDataCenter.getInstance().clearNotifyEntities();
        adapter.getEntities().clear();
        adapter.notifyDataSetChanged();
        centerLayout.setVisibility(View.GONE);

        PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(),
                "8", "2", String.valueOf(notifyClearCount));
        DataReporter.getInstance().report(pageEvent);

        // the default rows explain the page: they are no notifications, so the head gives no count
        completeView.setmCleanedValue(pageState == STATE_DEFAULT_ITEMS ? "" : String.valueOf(notifyClearCount));
        showCompleteView();
    }

    /**
     * 供外部上报使用
     */
    public String getPageEntry() {
        return pageConfig.pageEntry;
    }

    /**
     * 根据情况得到当前页面id
     */
    private String currentPageId() {
        String pageId = "";

        switch (pageState) {
            case STATE_DEFAULT_ITEMS:
                pageId = "7004";
                break;

            case STATE_NO_SETTING:
                pageId = "7005";
                break;

            case STATE_NOTIFY:
                pageId = "7006";
                break;

            case STATE_COMPLETE:
                pageId = "7007";
                break;

            case STATE_EMPTY:
                pageId = "7008";
                break;
            default:
                break;
        }

        return pageId;
    }

    /**
     * The end counts as reached when the last visible position is the final adapter row, which is
     * the placeholder whenever the list is shown.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //只需要上报一次即可，因此添加上报标志避免后面重复上报
        if (!scrollEndReported && !ignoreScroll) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                scrollEndReported = true;
                PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "10", "2");
                DataReporter.getInstance().report(pageEvent);
            }
        }
    }

    /**
     * Sends event "9" on the first scroll callback after the user has touched the list, and never
     * again for this activity instance.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        if (!scrollReported && !ignoreScroll) {
            scrollReported = true;
            PageEvent pageEvent = new PageEvent(getPageEntry(), currentPageId(), "9", "2");
            DataReporter.getInstance().report(pageEvent);
        }
    }

    /**
     * Builds the sentinel row with only its id set to placeholderId.
     */
    private NotifyEntity createPlaceholderEntity() {
        NotifyEntity placeholder = new NotifyEntity();
        placeholder.id = placeholderId;
        return placeholder;
    }

    /**
     * 生成默认拦截项
     */
    private List<NotifyEntity> createDefaultItems() {
        List<NotifyEntity> data = new ArrayList<>();
        hasDefaultItem = true;
        //add intercept content
        NotifyEntity defaultEntity = new NotifyEntity(
                ResourceUtils.getString(ResStrings.notifybox_intercept_content),
                "", NotifyBoxDrawables.notifybox_intercept_default);
        data.add(defaultEntity);

        if (!NotifyMenuConfig.getInstance().isSimpleMode()) {
            showCategories = true;
            //add shopping
            defaultEntity = new NotifyEntity("",
                    ResourceUtils.getString(ResStrings.notifybox_intercept_shopping),
                    NotifyBoxDrawables.notifybox_intercept_shopping);
            data.add(defaultEntity);

            //add social
            defaultEntity = new NotifyEntity("",
                    ResourceUtils.getString(ResStrings.notifybox_intercept_social),
                    NotifyBoxDrawables.notifybox_intercept_social);
            data.add(defaultEntity);

            //add unimportance
            defaultEntity = new NotifyEntity("",
                    ResourceUtils.getString(ResStrings.notifybox_intercept_unimportance),
                    NotifyBoxDrawables.notifybox_intercept_unimportance);
            data.add(defaultEntity);

            //add disturb
            defaultEntity = new NotifyEntity("",
                    ResourceUtils.getString(ResStrings.notifybox_intercept_disturb),
                    NotifyBoxDrawables.notifybox_intercept_disturb);
            data.add(defaultEntity);
        } else {
            showCategories = false;
        }

        return data;
    }

    /**
     * Empty CompleteConfig passed to the complete view as its data-report listener; onDestroy
     * detaches it.
     */
    CompleteConfig completeListener = new CompleteConfig() {
    };

    /**
     * Subscriber for the "notifyInterEvent" topic; it is given this activity.
     */
    private InterceptTopicSubscriber eventSubscriber = new InterceptTopicSubscriber(this);


    /**
     * 最后一项清理动画结束后的回调
     */
    Animation.AnimationListener finishAnimListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        // Only the last staggered clear animation uses this listener, so clearAll runs once per
        // clean.
        @Override
        public void onAnimationEnd(Animation animation) {
            clearAll();
        }
    };
}
