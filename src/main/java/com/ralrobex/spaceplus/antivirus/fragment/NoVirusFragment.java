/*
 * Shows a result list built by an AntivirusResultPresenter, which is created with a number taken
 * from the fragment arguments. The list has a header card followed by recommendation, setting, CPU
 * and advert cards, each routed by item class through one ScanResultAdapter. The RecyclerView is
 * found in the activity's view rather than the fragment's. The page-time event is reported once,
 * on the first onStop. A card's impression is reported when the list stops scrolling or the
 * fragment pauses and the card is fully visible, and it is reported again only after it has left
 * full view. onDestroyView detaches the presenter and drops the adapter so a new view builds a new
 * one.
 */
package com.ralrobex.spaceplus.antivirus.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ralrobex.spaceplus.antivirus.AntivirusActivity;
import com.ralrobex.spaceplus.antivirus.AntivirusResultHeadAdapter;
import com.ralrobex.spaceplus.antivirus.ViewIds;
import com.ralrobex.spaceplus.antivirus.LayoutRes;
import com.ralrobex.spaceplus.antivirus.ResultFinishListener;
import com.ralrobex.spaceplus.antivirus.adapter.ScanResultAdapter;
import com.ralrobex.spaceplus.antivirus.bean.AntivirusHeaderItem;
import com.ralrobex.spaceplus.antivirus.bean.AntivirusPageTimeEvent;
import com.ralrobex.spaceplus.antivirus.result.AntivirusResultPage;
import com.ralrobex.spaceplus.antivirus.result.AntivirusResultPresenter;
import com.ralrobex.spaceplus.antivirus.result.AntivirusResultView;
import com.ralrobex.spaceplus.antivirus.view.ScanActionListener;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.base.view.complete.AdItemAdapter;
import com.ralrobex.spaceplus.base.view.complete.AdvertiseCardAdapter;
import com.ralrobex.spaceplus.base.view.complete.BaseViewHolder;
import com.ralrobex.spaceplus.base.view.complete.CpuFahrenheitCardAdapter;
import com.ralrobex.spaceplus.base.view.complete.RecommendCardAdapter;
import com.ralrobex.spaceplus.base.view.complete.SettingRecommendAdapter;
import com.ralrobex.spaceplus.base.view.complete.SlideOutItemAnimator;
import com.ralrobex.spaceplus.base.view.helper.VirusCountStore;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseInstallItem;
import com.ralrobex.spaceplus.setting.recommend.bean.AdvertiseVisitItem;
import com.ralrobex.spaceplus.setting.recommend.bean.CpuFahrenheitDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.SettingRecommendDisplayBean;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.ScreenUtils;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

import java.util.List;

/**
 * Implements AntivirusResultPage, through which the presenter pushes results and change notices.
 */
public class NoVirusFragment extends BaseFragment implements AntivirusResultPage {

    /**
     * Argument key under which newInstance stores the number that initPresenter reads back.
     */
    private static String EXTRA_VIRUS_NUM = "virusnumkey";

    private ScanResultAdapter adapter;

    private RecyclerView recyclerView;

    /**
     * Taken when the fragment is constructed. The time reported in onStop() is measured from
     * construction, not from when the view appears.
     */
    private final long startTime = System.currentTimeMillis();

    private AntivirusResultHeadAdapter itemAdapterListener;

    ResultFinishListener listener;
    private boolean reported = false;
    /**
     * Adapter positions of cards that were fully visible at the last check. It is created lazily
     * and replaced on each reportFinishedCards pass.
     */
    private SparseBooleanArray reportedPositions;
    private BroadcastReceiver receiver;
    /**
     * Set by the header's callbacks. While it is false, the touch listener consumes touches that
     * reach the list itself.
     */
    boolean touchLocked = false;


    /**
     * The number travels in the arguments bundle, so it is restored with the fragment.
     * initPresenter reads 0 when there are no arguments.
     */
    public static NoVirusFragment newInstance(int number) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_VIRUS_NUM, number);
        NoVirusFragment fragment = new NoVirusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ResultFinishListener) {
            listener = (ResultFinishListener) activity;
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.antivirus_fragment_novirus;
    }

    AntivirusResultView presenter;

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // The reported flag keeps the page-time event to one per fragment instance, however often
        // onStop() runs.
        if (!reported) {
            reported = true;
            AntivirusPageTimeEvent.report(AntivirusActivity.getPageEntry(), "6002", System.currentTimeMillis() - startTime);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is looked up through getActivity(), not through this fragment's own view.
        recyclerView = (RecyclerView) getActivity().findViewById(ViewIds.recycleView);
        initPresenter();
        AntivirusActivity.setCurrentPageId("6002");
    }

    /**
     * The presenter and receiver are created only while presenter is null. The touch listener and
     * loadData run on every call.
     */
    private void initPresenter() {
        if (presenter == null) {
            Bundle bundle = getArguments();
            int number = bundle == null ? 0 : bundle.getInt(EXTRA_VIRUS_NUM);
            presenter = AntivirusResultPresenter.newInstance(number);
            presenter.attach(this);
            receiver = presenter.registerUninstallReceiver((Activity) context);
        }
        // Returning true consumes the touch before the RecyclerView's own handling, until
        // touchLocked becomes true.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !touchLocked;
            }
        });
        presenter.loadData();

    }

    /**
     * Null results are ignored. The first non-null list on the current view builds the adapter.
     * Later lists only replace its items.
     */
    @Override
    public void showResult(List<ActionHandler> results, int treatedNum) {
        if (adapter == null && results != null) {
            adapter = new ScanResultAdapter(results);
            itemAdapterListener = new AntivirusResultHeadAdapter();
            // A finish click locks touches, has the presenter show its results, then tells the
            // activity, in that order.
            itemAdapterListener.setHeadView(new ScanActionListener() {
                @Override
                public void onFinishClick() {
                    touchLocked = true;
                    if (presenter != null) {
                        presenter.showResults();
                    }
                    if (listener != null) {
                        listener.onFinish();
                    }
                }

                @Override
                public void onReady() {
                    touchLocked = true;
                }
            });
            adapter.register(AntivirusHeaderItem.class, itemAdapterListener);
            // Each card type gets its own sub-adapter, chosen by the class of the item in the
            // list.
            RecommendCardAdapter recommendCardAdapter = new RecommendCardAdapter(getContext(), null);
            recommendCardAdapter.setLastPosition(0);
            recommendCardAdapter.setCardStyle(-1);
            recommendCardAdapter.setPageInfo("6002", AntivirusActivity.getPageEntry(), source);
            adapter.register(RecommendDisplayBean.class, recommendCardAdapter);

            SettingRecommendAdapter settingRecommendAdapter = new SettingRecommendAdapter(getContext(), "6002", AntivirusActivity.getPageEntry());
            adapter.register(SettingRecommendDisplayBean.class, settingRecommendAdapter);
            CpuFahrenheitCardAdapter cpuFahrenheitCardAdapter = new CpuFahrenheitCardAdapter(getContext(), AntivirusActivity.getPageEntry());
            adapter.register(CpuFahrenheitDisplayBean.class, cpuFahrenheitCardAdapter);
            adapter.register(AdvertiseInstallItem.class, new AdItemAdapter(getContext(), 4, "6002", source));
            adapter.register(AdvertiseVisitItem.class, new AdvertiseCardAdapter(getContext(), 4, "6002", source));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setItemAnimator(new SlideOutItemAnimator());
            recyclerView.setAdapter(adapter);
            // Adds 16 dp below the last row unless that row is also the first. For example, with 5
            // items only position 4 gets the gap, and a single item gets none.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int pos = parent.getChildAdapterPosition(view);
                    if (pos != 0 && pos == parent.getAdapter().getItemCount() - 1) {
                        outRect.bottom = ScreenUtils.dpToPx(SpaceApplication.getContext(), 16F);
                    }
                }
            });
            // Impressions are checked each time scrolling stops.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // 0: the list has stopped scrolling
                    if (newState == 0) {
                        reportFinishedCards();
                    }
                }
            });
        } else if (adapter != null && results != null) {
            adapter.setItems(results);
        }
    }

    @Override
    public void onDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Forwarded to the presenter only while one is attached.
        if (presenter != null) {
            presenter.refreshAppState();
        }
        // Reset to zero each time onResume() runs on this page.
        VirusCountStore.setVirusCount(0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        if (receiver != null) {
            // Unregisters through the activity that registered it.
            ReceiverUtil.unregisterReceiver(context, receiver);
            receiver = null;
        }
        if (itemAdapterListener != null) {
            itemAdapterListener.setHeadView(null);
        }
        // Dropping the adapter makes the next showResult on a new view rebuild it with fresh
        // sub-adapters and listeners.
        adapter = null;

    }
    
    public void updateVirusNum(String src) {
        // The instanceof check also rejects null. actionSource is set before reportAntivirusResult
        // so that the report uses it.
        if (presenter != null && presenter instanceof AntivirusResultPresenter) {
            ((AntivirusResultPresenter) presenter).actionSource = src;
            presenter.reportAntivirusResult();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as a check point for visible cards, just as a scroll stop does.
        reportFinishedCards();
    }

    /**
     * Requires recyclerView from onViewCreated. A card counts as shown only when its top is at
     * least 0 and its bottom is within the list height minus the card's bottom padding. For
     * example, with height 1000 and no padding, a card spanning 900 to 1100 is not shown. Only
     * CardView children are checked.
     */
    final void reportFinishedCards() {
        final int recyclerHeight = recyclerView.getHeight();
        if (reportedPositions == null) {
            reportedPositions = new SparseBooleanArray();
        }
        if (adapter != null) {
            // i indexes the attached children. The keys in reportedPositions are adapter positions.
            SparseBooleanArray shownPositions = new SparseBooleanArray();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (recyclerView.getChildAt(i) instanceof CardView) {
                    View shownChild = recyclerView.getChildAt(i);
                    if (shownChild != null) {
                        int pos = recyclerView.getChildAdapterPosition(shownChild);
                        // A position is reported only if it was not fully visible at the previous
                        // pass and its holder is a BaseViewHolder. A card that goes partly
                        // off-screen or is detached is reported again when fully visible later.
                        if (shownChild.getTop() >= 0 && shownChild.getBottom() <= recyclerHeight - shownChild.getPaddingBottom()) {
                            RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(shownChild);
                            if (!reportedPositions.get(pos, false) && viewHolder instanceof BaseViewHolder) {
                                DataReporter.getInstance().report(new FinishPageEvent(AntivirusActivity.getPageEntry(), "6002", ((BaseViewHolder) viewHolder).getData().getContentId(), "2", ((BaseViewHolder) viewHolder).getData().code));
                            }
                            shownPositions.put(pos, true);
                        } else {
                            shownPositions.put(pos, false);
                        }
                    }
                }
            }
            // Replacing the map forgets positions whose views are no longer attached.
            reportedPositions = shownPositions;
        }
    }

}
