/*
 * Shows a result page as one RecyclerView: an animated head row first, then recommendation,
 * setting and ad cards that are appended only after the head animation ends. Callers set page id,
 * source page, extra, report entry and config, then call showResult, which builds a
 * CardListAdapter on its first call and registers one item adapter per bean class. Touches on the
 * list are swallowed until the head animation ends or is cancelled. The lifecycle drives
 * reporting: a page-view event in onCreateView, fully visible cards when scrolling stops and on
 * pause, and the summed visible time in onDestroy.
 */
package com.ralrobex.spaceplus.base.view.complete;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.color.IdRes;
import com.ralrobex.color.LayoutRes;
import com.ralrobex.spaceplus.ad.AdListener2;
import com.ralrobex.spaceplus.ad.NativeAdManager;
import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.delegate.DelegateException;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseInstallItem;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseVisitItem;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.SettingRecommendDisplayBean;
import com.ralrobex.spaceplus.util.ScreenUtils;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;
import com.ralrobex.spaceplus.util.adapter.BaseListAdapter;
import com.ralsadex.framework.log.NLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CompleteFragment extends BaseFragment {
    /**
     * Per adapter position, whether that card was fully on screen at the last check; lets
     * reportVisibleItems report an exposure only when a card changes from hidden to visible.
     * Created lazily.
     */
    private SparseBooleanArray exposedItems;
    BaseListAdapter adapter;
    RecyclerView recyclerView;
    private HeadAdapter headAdapter;
    RecommendCardAdapter displayAdapter;
    /**
     * Stays false until the head animation ends or is cancelled; while false the touch listener
     * consumes the list's own touches, so it cannot be scrolled.
     */
    boolean animationFinished = false;
    /**
     * When non-null, enables card analytics in showResult and reportVisibleItems, and reaches the
     * recommend card adapter through its constructor or setCallback.
     */
    private CompleteConfig config;

    /**
     * Copied into the list and head adapters when showResult builds them; changing it afterwards
     * has no effect on an existing list.
     */
    public boolean singleItem;
    CompleteCallback completeCallback;
    /**
     * Set by SettingRecommendAdapter after it opens the boost module because the accessibility
     * service was off. onResume() checks it once and then clears it.
     */
    public static boolean pendingBoost = false;
    /**
     * Read from the arguments in initViews and forwarded to both ad card adapters.
     */
    private int pageType;
    private String pageId;
    private String sourcePage;
    private String pageExtra;
    /**
     * Sum of all resumed spans in milliseconds. For example, spans of 10000 and 5000 give 15000,
     * which is sent as a string in onDestroy.
     */
    private long visibleDuration;
    private long startTime;
    private Entrys reportEntry;
    /**
     * Kept so that a repeated showResult removes the previous listener instead of stacking
     * another.
     */
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * pageType goes into the arguments rather than a field so it survives fragment recreation;
     * initViews reads it back.
     */
    public static CompleteFragment newInstance(int pageType) {
        CompleteFragment fragment = new CompleteFragment();
        Bundle args = new Bundle();
        args.putInt("pageType",pageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.result_fragment_complete;
    }

    @Override
    protected void initViews(LayoutInflater inflater, Bundle savedInstanceState) {
        super.initViews(inflater, savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, pageType keeps its default of 0.
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }
        recyclerView = (RecyclerView) findViewById(IdRes.recycleView);
    }


    /**
     * pageId and sourcePage are read in onCreateView, so they must be set before the view is
     * created to affect the page-view event.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * Forwarded to the card and ad adapters when showResult builds the list; a later change does
     * not reach them.
     */
    @Override
    public void setReportEntry(Entrys entry) {
        this.reportEntry = entry;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }

    public void setPageExtra(String pageExtra) {
        this.pageExtra = pageExtra;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static String fragmentName() {
        return "CompleteFragment";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each visible span is measured from here until onPause().
        startTime = System.currentTimeMillis();
        if (pendingBoost) {
            // Service now on: this makes the same boostengine call (action 3, state 3) that
            // SettingRecommendAdapter makes when the service was already on, then expands the
            // setting row.
            if (AccessibilityHelper.isAccessibilityServiceEnabled(SpaceApplication.getAppContext(), SpaceApplication.getAppContext().getPackageName(), MonitorAccessibilityService.class.getName())) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 3);
                    ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.boostengine", 3, bundle);
                } catch (DelegateException e) {
                    e.printStackTrace();
                }
                if (recyclerView!=null){
                    // getChildAt(1) is the second attached child view, which is not necessarily
                    // adapter position 1 once the list has scrolled; only an AutoCleanViewHolder
                    // there is expanded, 300 ms later.
                    View m3sFadeChild = recyclerView.getChildAt(1);
                    if (m3sFadeChild!=null){
                        final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(m3sFadeChild);
                        if (holder instanceof AutoCleanViewHolder){
                            ((AutoCleanViewHolder)holder).cleanItemView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((AutoCleanViewHolder)holder).cleanItemView.startExpandAnimation();
                                }
                            },300);
                        }

                    }

                }
            }
            pendingBoost = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared ad manager and reports the accumulated visibleDuration. onPause always
        // runs before onDestroy, so the last span is already included.
        NativeAdManager.getInstance().clear();
        PageTimeEvent pageTimeEvent = new PageTimeEvent(pageId, sourcePage, String.valueOf(visibleDuration));
        DataReporter.getInstance().report(pageTimeEvent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only an exactly empty pageId gets the default; a null one stays null. A null sourcePage
        // passes the check below and is reported as is.
        if ("".equals(pageId)) {
            pageId = "1002";
        }
        if (!"".equals(sourcePage)) {
            PageEvent pageEvent = new PageEvent(pageId, sourcePage, pageExtra, "1");
            DataReporter.getInstance().report(pageEvent);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built with the config known at this point; a setConfig after this updates it through
        // setCallback instead.
        displayAdapter = new RecommendCardAdapter(getContext(), config);
    }

    /**
     * Does nothing until initViews has found the RecyclerView. The first call with a non-null list
     * builds the list but shows only headData; the cards in list are added by the animation-end
     * listener. Later calls pass list to setData and do not use headData. Every call replaces the
     * scroll and ad listeners, even when list is null and no adapter exists.
     */
    public void showResult(final HeadData headData, final List<RecommendDisplayBean> list, int cardStyle) {
         if (recyclerView != null) {
            if (adapter == null && list != null) {
                // items is handed to the adapter; the animation-end listener later appends the
                // cards to this list and then calls refresh.
                final List<ActionHandler> items = new ArrayList<>();
                items.add(headData);
                adapter = new CardListAdapter(items);
                headAdapter = new HeadAdapter();
                adapter.singleItem = this.singleItem;
                headAdapter.singleItem = this.singleItem;
                SettingRecommendAdapter settingRecommendAdapter = new SettingRecommendAdapter(context, sourcePage, pageId);
                displayAdapter.setHeaderType(0);
                displayAdapter.setCardStyle(cardStyle);
                displayAdapter.setPageInfo(sourcePage, pageId, reportEntry);
                // Each bean class is routed to its own item adapter; headData is a HeadData, so
                // HeadAdapter renders position 0.
                adapter.register(HeadData.class, headAdapter);
                adapter.register(RecommendDisplayBean.class, displayAdapter);
                adapter.register(SettingRecommendDisplayBean.class, settingRecommendAdapter);
                // Both ad adapters receive pageType, sourcePage and reportEntry as they stand at
                // this call.
                adapter.register(AdvertiseInstallItem.class, new AdItemAdapter(getContext(),pageType, sourcePage,reportEntry  ));
                adapter.register(AdvertiseVisitItem.class,new AdvertiseCardAdapter(getContext(), pageType,sourcePage,reportEntry  ));
                final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new SlideOutItemAnimator());
                // Captured once, so a later setData with a different length does not change which
                // position gets the bottom offset.
                final int listLen = list.size();
                RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int pos = parent.getChildAdapterPosition(view);
                        // The head is position 0 and the cards are 1 to listLen, so with 3 cards
                        // only position 3, the last card, gets 16 dp of bottom space; pos != 0
                        // keeps an empty list from padding the head.
                        if (pos != 0 && pos == listLen) {
                            outRect.bottom = ScreenUtils.dpToPx(SpaceApplication.getAppContext(), 16.0F);
                        }
                    }
                };
                recyclerView.addItemDecoration(itemDecoration);
                recyclerView.setAdapter(adapter);
                recyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return !animationFinished;
                    }
                });
                // HeadViewHolder attaches this listener to the head view when its animation
                // starts, so it must be set before that start.
                headAdapter.setListener(new ResultAnimatorListener() {
                    @Override
                    public void onAnimationEnd() {
                        // animationFinished is set on end, with or without cards, and on cancel.
                        if (list != null && list.size() > 0) {
                            items.addAll(list);
                            if (adapter != null) {
                                // Mid-layout, the refresh runs 100 ms later on the view's
                                // queue instead of now.
                                if(recyclerView.isComputingLayout()){
                                    recyclerView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.refresh();
                                        }
                                    },100);
                                }else{
                                    adapter.refresh();
                                }

                            }
                        }
                        animationFinished = true;
                        // completeCallback runs only here, never from onAnimationCancel.
                        if (completeCallback != null) {
                            completeCallback.onComplete();
                        }
                    }

                    @Override
                    public void onAnimationCancel() {
                        animationFinished = true;
                    }
                });
                // With a config and a non-empty sourcePage, each card in the list gets a PageEvent
                // of type 2 and a FinishPageEvent of type 1 when the list is built, before the
                // cards are shown.
                if (config != null) {
                    if (!"".equals(sourcePage)) {
                        for (RecommendDisplayBean bean : list) {
                            PageEvent pageEvent = new PageEvent(pageId, sourcePage, String.valueOf(bean.code), "2");
                            DataReporter.getInstance().report(pageEvent);
                            FinishPageEvent finishPageEvent = new FinishPageEvent(pageId, sourcePage, bean.getContentId(), "1", bean.code);
                            DataReporter.getInstance().report(finishPageEvent);
                        }
                    }
                }
            }else if (list != null) {
                adapter.setData(list);
            }
            if (scrollListener != null) {
                recyclerView.removeOnScrollListener(scrollListener);
            }
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // 0 is RecyclerView.SCROLL_STATE_IDLE, so exposure is checked each time
                    // scrolling stops.
                    if (newState == 0) {
                        reportVisibleItems();
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
             // The shared ad manager holds this one listener, and each showResult call replaces
             // it.
             NativeAdManager.getInstance().setListener(new AdListener2() {
                 @Override
                 public void onAdLoaded(int index) {
                     // Skipped once detached. A negative index refreshes position 1, the slot
                     // after the head.
                     if (adapter != null&&!isDetached()) {
                         if (index>=0) {
                             adapter.notifyItemChanged(index);
                         }else {
                             adapter.notifyItemChanged(1);
                         }
                     }
                 }

                 @Override
                 public void onAdFailed(int index) {

                 }
             });
        }
    }

    /**
     * Walks adapter positions from 1, skipping the head. A card counts as exposed when it is a
     * CardView that lies wholly inside the list, with its bottom at most the list height minus its
     * own bottom padding. A FinishPageEvent of type 2 is sent only when a position changes from
     * not exposed to exposed. Positions that are partly visible or not laid out are reset, because
     * findViewByPosition returns null for them, so a card scrolled away and back is reported
     * again. Nothing happens without an adapter or a config.
     */
    final void reportVisibleItems() {
        int recyclerViewHeight = recyclerView.getHeight();
        if (exposedItems == null) {
            exposedItems = new SparseBooleanArray();
        }
        if (adapter==null){
            return;
        }
        if (config != null) {
            for (int i = 1; i < adapter.getItemCount(); i++) {
                View child = recyclerView.getLayoutManager().findViewByPosition(i);
                if (child instanceof CardView) {
                    if (child != null) {
                        // Example: with list height 1000, a card spanning 900 to 1100 is marked
                        // false; after it scrolls to 600 to 800 it is reported once and marked
                        // true.
                        if (child.getTop() >= 0 && child.getBottom() <= recyclerViewHeight - child.getPaddingBottom()) {
                            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                            if (!exposedItems.get(i, false)) {
                                // Only BaseViewHolder cards carry a bean to report; other cards
                                // are still marked exposed.
                                if (holder instanceof BaseViewHolder) {
                                    FinishPageEvent finishPageEvent = new FinishPageEvent(pageId, sourcePage, ((BaseViewHolder) holder).getBean().getContentId(), "2", ((BaseViewHolder) holder).getBean().code);
                                    DataReporter.getInstance().report(finishPageEvent);
                                }
                            }
                            exposedItems.put(i, true);
                        } else {
                            exposedItems.put(i, false);
                        }
                    }
                } else {
                    exposedItems.put(i, false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // Exposure is reported before the span is closed and before super.onPause().
        reportVisibleItems();
        // startTime comes from the latest onResume, so each pause adds exactly one span.
        visibleDuration += (System.currentTimeMillis() - startTime);
        super.onPause();
    }

    public void setCompleteCallback(CompleteCallback completeCallback) {
        this.completeCallback = completeCallback;
    }

    /**
     * Calls refresh on the list adapter, and does nothing before showResult has built it.
     */
    public void refreshAdapter() {
        if (adapter!=null){
            adapter.refresh();
        }
    }

    /**
     * Returns the view at child index 0 cast to HeadAnimView. It returns null when there is no
     * list or no child, or, through the caught ClassCastException, when a card sits at index 0
     * after scrolling.
     */
    public HeadAnimView getHeadAnimView() {
        if (recyclerView != null) {
            try {
                return (HeadAnimView) recyclerView.getChildAt(0);
            }catch (Exception e){
                if (DebugUtils.isDebug()){
                    NLog.printStackTrace(e);
                }
            }
        }
        return null;
    }

    /**
     * displayAdapter exists only after onViewCreated; before that, the config reaches it through
     * the constructor there.
     */
    public void setConfig(CompleteConfig config) {
        this.config = config;
        if (displayAdapter != null) {
            displayAdapter.setCallback(this.config);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射将 Fragment 的内部字段 "D" 置空
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("D");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (Exception e) {
            // Failures from the field lookup or the write, for example a missing field, end here
            // and are printed only in debug builds.
            if (DebugUtils.isDebug()) {
                NLog.printStackTrace(e);
            }
        }
    }
}
