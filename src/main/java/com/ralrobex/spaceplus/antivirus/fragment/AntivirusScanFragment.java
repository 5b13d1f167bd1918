/*
 * Runs the antivirus scan screen and then shows its result list in the same fragment.
 * onViewCreated binds the views, creates and attaches a presenter and builds the icon animator.
 * 200 ms later it starts the presenter scan and both animations. The presenter drives the page
 * through the AntivirusScanPage callbacks: updateProgress sets the number, onScanEnd finishes both
 * animations, and showScanResult hides the scan area and inflates the result list. The
 * constriction animation runs only after both the scan view and the icon animator have finished.
 * Row clicks go to the presenter by position and are reported as page events. onDestroyView
 * detaches the presenter and unregisters its receiver.
 */
package com.ralrobex.spaceplus.antivirus.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.spaceplus.antivirus.AntiVirusIgnoreAdapter;
import com.ralrobex.spaceplus.antivirus.AntivirusActivity;
import com.ralrobex.spaceplus.antivirus.AntivirusItemClickListener;
import com.ralrobex.spaceplus.antivirus.AntivirusResultHeadAdapter;
import com.ralrobex.spaceplus.antivirus.AntivirusResultViewHolder;
import com.ralrobex.spaceplus.antivirus.ViewIds;
import com.ralrobex.spaceplus.antivirus.LayoutRes;
import com.ralrobex.spaceplus.antivirus.ResultFinishListener;
import com.ralrobex.spaceplus.antivirus.ResultRefreshListener;
import com.ralrobex.spaceplus.antivirus.adapter.ScanResultAdapter;
import com.ralrobex.spaceplus.antivirus.bean.AntivirusHeaderItem;
import com.ralrobex.spaceplus.antivirus.bean.VirusItem;
import com.ralrobex.spaceplus.antivirus.presenter.AntivirusScanPage;
import com.ralrobex.spaceplus.antivirus.presenter.AntivirusScanPresenter;
import com.ralrobex.spaceplus.antivirus.presenter.AntivirusScanPresenterImpl;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.antivirus.view.AntivirusScanConstrictionView;
import com.ralrobex.spaceplus.antivirus.view.AntivirusScanView;
import com.ralrobex.spaceplus.antivirus.view.AppIconAnimator;
import com.ralrobex.spaceplus.antivirus.view.ConstrictionCompleteListener;
import com.ralrobex.spaceplus.antivirus.view.ScanActionListener;
import com.ralrobex.spaceplus.antivirus.view.ScanCompleteListener;
import com.ralrobex.spaceplus.antivirus.view.ScanViewCompleteListener;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.view.complete.AnimationEndListener;
import com.ralrobex.spaceplus.base.view.complete.SlideOutItemAnimator;
import com.ralrobex.spaceplus.base.view.helper.VirusCountStore;
import com.ralrobex.spaceplus.util.ReceiverUtil;
import com.ralrobex.spaceplus.util.list.ActionHandler;
import com.ralrobex.spaceplus.util.adapter.BaseListAdapter;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls back through AntivirusScanPage from attach in initPresenter until detach in
 * onDestroyView.
 */
public class AntivirusScanFragment extends BaseFragment implements AntivirusScanPage {
    /**
     * Built in initIconAnimation. Its finished state, together with scanView's, decides when
     * showScanComplete runs.
     */
    AppIconAnimator iconAnimator;
    private AntivirusResultHeadAdapter virusCardAdapter;
    RecyclerView resultRecyclerView;
    private ImageView[] appIcons;
    /**
     * Null before onViewCreated and after onDestroyView, which is why every use, including delayed
     * runnables, checks it first.
     */
    AntivirusScanPresenter scanPresenter;
    /**
     * Not cleared by onDestroyView. showResult sets it back to null only when it inflates a new
     * result list.
     */
    private BaseListAdapter adapter;
    private BroadcastReceiver receiver;

    private LinearLayout scanContainer;
    AntivirusScanView scanView;
    private TextView progressText;
    private ImageView appIcon1;
    private ImageView appIcon2;
    private ImageView appIcon3;
    private ImageView appIcon4;
    private ImageView appIcon5;
    private View scanProgressLayout;
    AntivirusScanConstrictionView scanConstrictionView;
    /**
     * These three come from onAttach and stay null when the activity does not implement the
     * interface, so each call site null-checks them.
     */
    private ScanListener scanListener;
    ResultFinishListener fragmentListener;
    ResultRefreshListener homeListener;
    /**
     * Set to true by the result header's onReady or onFinishClick. Until then the result list's
     * touch listener consumes touches.
     */
    boolean touchLocked = false;


    public static AntivirusScanFragment newInstance() {
        return new AntivirusScanFragment();
    }


    /**
     * Must run before initIconAnimation, which copies the five icon fields into an array. If that
     * order is swapped, the array holds nulls.
     */
    private void bindViews() {
        scanContainer = (LinearLayout) findView(ViewIds.fl_scan_container);
        scanView = (AntivirusScanView) findView(ViewIds.antiviru_scan_view);
        progressText = (TextView) findView(ViewIds.tv_antivirus_scan_progress);
        scanConstrictionView = (AntivirusScanConstrictionView) findView(ViewIds.antivirus_scan_constriction_view);
        appIcon1 = (ImageView) findView(ViewIds.iv_app_icon_1);
        appIcon2 = (ImageView) findView(ViewIds.iv_app_icon_2);
        appIcon3 = (ImageView) findView(ViewIds.iv_app_icon_3);
        appIcon4 = (ImageView) findView(ViewIds.iv_app_icon_4);
        appIcon5 = (ImageView) findView(ViewIds.iv_app_icon_5);
        scanProgressLayout = findView(ViewIds.ll_scan_progress);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Each interface is optional. The activity may implement any subset of them.
        if (activity instanceof ScanListener) {
            scanListener = (ScanListener) activity;
        }
        if (activity instanceof ResultFinishListener) {
            fragmentListener = (ResultFinishListener) activity;
        }
        if (activity instanceof ResultRefreshListener) {
            homeListener = (ResultRefreshListener) activity;
        }

    }


    @Override
    protected int getLayoutId() {
        return LayoutRes.antivirus_fragment_antivirus;
    }

    @Override
    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: views must be bound before the presenter can call updateProgress and
        // before the icon array is filled.
        bindViews();
        initPresenter();
        initIconAnimation();
        AntivirusActivity.setCurrentPageId("6001");
        // Delayed 200 ms after view creation. The runnable starts the presenter scan, the scan
        // view and the first icon, then installs the completion listeners.
        scanContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scanPresenter != null) {
                    scanPresenter.startScan();
                }
                scanView.startScan();
                iconAnimator.playNext();
                // This listener and the icon animator's listener each check the other's finished
                // state. Whichever of the two finishes second therefore triggers showScanComplete.
                scanView.setCompleteListener(new ScanViewCompleteListener() {
                    @Override
                    public void onComplete() {
                        if (iconAnimator.isFinished()) {
                            showScanComplete();
                        }
                    }
                });
                // Ending the constriction animation releases the scan view, tells the presenter
                // the animation is over, and asks the home listener to refresh.
                scanConstrictionView.setCompleteListener(new ConstrictionCompleteListener() {
                    @Override
                    public void onComplete() {
                        scanView.release();
                        if (scanPresenter != null) {
                            scanPresenter.onScanAnimationEnd();
                        }
                        if (homeListener != null) {
                            homeListener.onRefresh();
                        }
                    }
                });


            }
        }, 200L);

    }

    /**
     * The null guard means the presenter is created and the receiver registered only once per
     * view. onDestroyView() clears both again.
     */
    private void initPresenter() {
        if (scanPresenter == null) {
            scanPresenter = AntivirusScanPresenterImpl.newInstance();
            scanPresenter.attach(this);
            receiver = scanPresenter.registerReceiver(getActivity());
        }
    }


    @Override
    public void showScanResult(List<ActionHandler> results, int score, boolean withWarning) {
        // The page id depends on the warning flag: 6004 with a warning, 6003 without.
        if (withWarning) {
            AntivirusActivity.setCurrentPageId("6004");
        } else {
            AntivirusActivity.setCurrentPageId("6003");
        }
        // INVISIBLE, unlike GONE, keeps the scan container's layout space.
        scanContainer.setVisibility(View.INVISIBLE);
        // The activity is told the outcome before the result list is built or reused.
        if (scanListener != null) {
            scanListener.onScanFinished(withWarning);
        }
        showResult(results, score);
    }


    @Override
    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only notifies the adapter. The item list itself is not changed here, so the removal must
     * already be reflected in the adapter's count.
     */
    @Override
    public void removeItem(int position) {
        if (adapter != null) {
            adapter.notifyItemRemoved(position);
        }

    }

    /**
     * Rebinds the header in place on the view holder at position 0 without notifying the adapter.
     * If row 0 is not laid out, for example because it has been scrolled off, nothing changes.
     */
    @Override
    public void updateHeader(AntivirusHeaderItem item) {
        if (resultRecyclerView != null) {
            if (adapter == null) return;
            if (adapter.getItemCount() > 0) {
                View view = resultRecyclerView.getLayoutManager().findViewByPosition(0);
                if (view != null) {
                    // The cast assumes the row at position 0 is always the header's
                    // AntivirusResultViewHolder.
                    AntivirusResultViewHolder holder = (AntivirusResultViewHolder) resultRecyclerView.getChildViewHolder(view);
                    holder.bindData(item);
                }
            }
        }

    }

    /**
     * A ViewStub can inflate only once. Later calls reuse the recycler kept from the first call on
     * the current view.
     * Only the touch listener is set again on each call.
     */
    private void showResult(List<ActionHandler> results, int score) {
        if (resultRecyclerView == null) {
            View view = ((ViewStub) findView(ViewIds.stub_virus_result)).inflate();
            if (null == view)
                return;

            resultRecyclerView = (RecyclerView) view.findViewById(ViewIds.recyclerView);
            adapter = null;
        }
        // Returning true consumes the event before the RecyclerView's own onTouchEvent runs. While
        // touchLocked is false, touches that reach the list itself do nothing; once it is true,
        // they pass through.
        resultRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !touchLocked;
            }
        });

        // The adapter, its type registrations, the item animator and the click listeners are built
        // only on the first call for the current view.
        if (adapter == null) {
            adapter = new ScanResultAdapter(results, 200L);
            virusCardAdapter = new AntivirusResultHeadAdapter();
            // Both header callbacks unlock touches. A finish click also tells the activity first
            // and then the presenter.
            virusCardAdapter.setHeadView(new ScanActionListener() {
                @Override
                public void onFinishClick() {
                    touchLocked = true;
                    if (fragmentListener != null) {
                        fragmentListener.onFinish();
                    }
                    if (scanPresenter != null) {
                        scanPresenter.onFinishAction();
                    }
                }

                @Override
                public void onReady() {
                    touchLocked = true;
                }
            });
            // Rows are routed to a sub-adapter by item class: AntivirusHeaderItem goes to the
            // header card, and VirusItem goes to the ignore adapter.
            adapter.register(AntivirusHeaderItem.class, virusCardAdapter);
            final AntiVirusIgnoreAdapter itemAdapter = new AntiVirusIgnoreAdapter();
            itemAdapter.setLastPosition(0);
            adapter.register(VirusItem.class, itemAdapter);
            resultRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            resultRecyclerView.setAdapter(adapter);
            SlideOutItemAnimator animator = new SlideOutItemAnimator();
            // After each slide-out animation ends, startResultAnimation may schedule a presenter
            // refresh. Item removals therefore chain into refreshes.
            animator.setAnimationEndListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(View view) {
                    startResultAnimation();
                }
            });
            resultRecyclerView.setItemAnimator(animator);
            itemAdapter.setListener(new AntivirusItemClickListener() {
                @Override
                public void onAllowClick(View v, final int position) {

                    if (scanPresenter != null) {

                        scanPresenter.allowItem(position);
                    }
                    if (v != null) {
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                if (resultRecyclerView != null) {
                                    resultRecyclerView.smoothScrollToPosition(position);
                                }
                            }
                        });
                    }
                    // Each of the three click types reports a page event from page 6001 with the
                    // current page id; only the third argument differs.
                    PageEvent event = new PageEvent("6001", AntivirusActivity.getCurrentPageId(), "3", "2");
                    DataReporter.getInstance().report(event);
                }

                @Override
                public void onPointOutClick(View v, int position) {
                    if (scanPresenter != null) {
                        scanPresenter.pointOutItem(position);
                    }
                    PageEvent event = new PageEvent("6001", AntivirusActivity.getCurrentPageId(), "1", "2");
                    DataReporter.getInstance().report(event);
                }

                @Override
                public void onRecommendClick(View v, int position) {
                    if (scanPresenter != null) {
                        scanPresenter.recommendItem(position);
                    }
                    PageEvent event = new PageEvent("6001", AntivirusActivity.getCurrentPageId(), "2", "2");
                    DataReporter.getInstance().report(event);

                }
            });
        }

    }


    /**
     * Refreshes only if the presenter reports it is needed. The refresh is delayed 500 ms, and the
     * presenter is null-checked again because onDestroyView() may have cleared it by then.
     */
    final void startResultAnimation() {
        if (scanPresenter == null) return;
        if (scanPresenter.needsRefresh() && resultRecyclerView != null) {
            resultRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (scanPresenter != null) {
                        scanPresenter.refresh();
                    }
                }
            }, 500L);

        }

    }


    @Override
    public void onItemHandled(int position, boolean allow) {
        if (scanListener != null) {
            scanListener.onItemHandled(position, allow);
        }
    }


    private void initIconAnimation() {
        // Fixed at five slots, matching the five icon views bound in bindViews.
        appIcons = new ImageView[5];
        appIcons[0] = appIcon1;
        appIcons[1] = appIcon2;
        appIcons[2] = appIcon3;
        appIcons[3] = appIcon4;
        appIcons[4] = appIcon5;
        iconAnimator = new AppIconAnimator(getActivity(), appIcons);
        // This mirrors the scan view listener: the icon animator finishing triggers
        // showScanComplete only if the scan view has already finished.
        iconAnimator.setListener(new ScanCompleteListener() {
            @Override
            public void onComplete() {

                if (scanView.isFinished()) {
                    showScanComplete();
                }
            }
        });

    }

    @Override
    public void updateProgress(int score) {
        // The value is shown as a plain integer. As a TextView update, it has to be called on the
        // UI thread.
        progressText.setText(String.valueOf(score));
    }

    @Override
    public void onScanEnd() {
        // The log line is written only in debug builds.
        if (DebugUtils.isDebug()) {
            NLog.i(AntivirusScanFragment.class.getSimpleName(), "--------------onScanEnd-------------");
        }
        // Asks both animations to finish. Their completion listeners, set in onViewCreated, lead
        // to showScanComplete.
        scanView.finishScan();
        iconAnimator.requestFinish();
    }


    /**
     * Swaps the progress layout for the constriction view and plays it. The end of that animation
     * runs the listener installed in onViewCreated.
     */
    final void showScanComplete() {
        scanProgressLayout.setVisibility(View.GONE);
        scanConstrictionView.setVisibility(View.VISIBLE);
        scanConstrictionView.playAnimation();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (scanPresenter != null) {
            scanPresenter.onResume();
        }
    }

    public void reportBackType(String pageId) {
        // Only the AntivirusScanPresenterImpl implementation receives the page source. pageSource
        // is set before onSourceChanged so that the presenter sees the new value.
        if (scanPresenter == null) return;
        if (scanPresenter instanceof AntivirusScanPresenterImpl) {
            ((AntivirusScanPresenterImpl) scanPresenter).pageSource = pageId;
            scanPresenter.onSourceChanged();
        }
    }


    /**
     * Returns DEFAULT_RESULT when there is no presenter yet, after onDestroyView(), or when another
     * implementation is attached.
     */
    public int getScanState() {
        if (scanPresenter == null) {
            return AntivirusScanPresenterImpl.DEFAULT_RESULT;
        }
        if (!(scanPresenter instanceof AntivirusScanPresenterImpl)) {
            return AntivirusScanPresenterImpl.DEFAULT_RESULT;
        }
        return scanPresenter.getResult();

    }


    @Override
    public void onDestroyView() {
        // Clears the presenter, receiver and header callback so nothing calls back into this dead
        // view.
        super.onDestroyView();
        if (scanPresenter != null) {
            scanPresenter.detach();
            scanPresenter = null;
        }
        if (receiver != null) {
            ReceiverUtil.unregisterReceiver(getActivity(), receiver);
            receiver = null;
        }
        if (virusCardAdapter != null) {
            virusCardAdapter.setHeadView(null);
        }
        // resultRecyclerView is nulled so that showResult on a recreated view inflates a fresh
        // list from the stub.
        scanView.release();
        resultRecyclerView = null;

    }

    @Override
    public void onPause() {
        super.onPause();

        // The last-row count is stored each time the fragment pauses.
        reportLastItem();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before calling super when there is no data. Only result code 2000 passes the
        // list stored under "result_pkg_name" to the presenter, and an empty list is skipped.
        if (null == data) return;
        if (2000 == resultCode) {
            // Unchecked cast of the serializable extra to ArrayList<AntiVirusInfo>.
            ArrayList<AntiVirusInfo> list = (ArrayList<AntiVirusInfo>) data.getSerializableExtra("result_pkg_name");
            if (!list.isEmpty()) {
                if (scanPresenter != null) {
                    scanPresenter.onIgnoreListChanged(list);
                }
            }
        }
        // super runs after the handling above, for every non-null data.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Stores the adapter count minus one, clamped at zero. For example, 4 rows store 3, and 0 rows
     * store 0 instead of -1. A scan that could not run keeps the count of the last one that did.
     */
    private void reportLastItem() {
        if (adapter != null && (scanPresenter == null || !scanPresenter.scanFailed())) {
            int position = adapter.getItemCount() - 1;
            if (position < 0) {
                position = 0;
            }
            VirusCountStore.setVirusCount(position);
        }
    }
}
