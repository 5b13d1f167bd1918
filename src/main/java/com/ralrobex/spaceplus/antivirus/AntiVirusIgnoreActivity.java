/*
 * Shows the apps on the ignore list in a RecyclerView and lets the user expand, remove or
 * uninstall each entry. onCreate finds the views, creates a presenter from the factory, attaches
 * this activity as its view, starts it and keeps the package receiver it registers. The presenter
 * then calls back into showIgnoreList, removeListItem and onIgnoreItemRemoved. Every info passed
 * to onIgnoreItemRemoved is collected and returned to the caller under result code 2000 when
 * finish runs. Each click and each exit sends a PageEvent tagged with the static pageEntry.
 */
package com.ralrobex.spaceplus.antivirus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.R;
import com.ralrobex.spaceplus.antivirus.bean.VirusItem;
import com.ralrobex.spaceplus.antivirus.presenter.IgnoreListPresenter;
import com.ralrobex.spaceplus.antivirus.presenter.IgnoreListPresenterFactory;
import com.ralrobex.spaceplus.antivirus.presenter.IgnoreListView;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.view.complete.AnimationEndListener;
import com.ralrobex.spaceplus.base.view.complete.SlideOutItemAnimator;
import com.ralrobex.spaceplus.util.ReceiverUtils;
import com.ralrobex.spaceplus.util.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置忽略列表的界面
 */
public class AntiVirusIgnoreActivity extends BaseActivity implements IgnoreListView {
    /**
     * Static, so one value is shared by every instance and outlives them. onCreate overwrites it
     * whenever the intent has extras, even when "entry2" is absent and getString yields null.
     */
    public static String pageEntry = "";

    private BroadcastReceiver receiver;
    RecyclerView recyclerView;
    private BaseListAdapter listAdapter;
    private TextView emptyView;
    IgnoreListPresenter presenter;
    /**
     * Infos removed from the ignore list during this visit, in removal order. Nothing clears it,
     * so setResultAndReturn always sends everything collected since onCreate.
     */
    private ArrayList<AntiVirusInfo> ignoredInfos = new ArrayList<>();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antivirus_activity_antivirus_ignore);
        // Views are looked up before the presenter is bound, so recyclerView and emptyView are set
        // by the time showIgnoreList can use them.
        initViews();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // bindPresenter does nothing while presenter is null, so initPresenter has to run first.
        initPresenter();
        bindPresenter();

        super.setToolbarTitle(R.string.title_activity_antivirus_ignore);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //获取从别处传过来的页面入口id
            pageEntry = bundle.getString("entry2");
        }
    }

    private void initPresenter() {
        // The null guard means repeated calls create and attach the presenter only once.
        if (presenter == null) {
            presenter = IgnoreListPresenterFactory.create();
            presenter.attach(this);
        }
    }

    private void bindPresenter() {
        if (presenter != null) {
            presenter.start();
            // The receiver is kept so onDestroy can unregister it.
            receiver = presenter.registerPackageReceiver(this);
        }
    }

    /**
     * The first non-null list builds the adapter, layout manager, item animator and click
     * listener. Later non-null lists only replace the adapter's data. A null list changes nothing
     * except the empty-view refresh at the end.
     */
    @Override public void showIgnoreList(List<VirusItem> list) {
        if (listAdapter == null && list != null) {
            listAdapter = new BaseListAdapter(list);
            AntiVirusIgnoreAdapter adapter = new AntiVirusIgnoreAdapter();
            listAdapter.register(VirusItem.class, adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(listAdapter);
            recyclerView.getItemAnimator().setAddDuration(500L);

            // The custom animator calls updateEmptyView when an item animation ends, so the empty
            // text appears only after the last row has animated away.
            SlideOutItemAnimator slideInItemAnimator = new SlideOutItemAnimator();
            slideInItemAnimator.setAnimationEndListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(View view) {
                    updateEmptyView();
                }
            });
            recyclerView.setItemAnimator(slideInItemAnimator);

            adapter.setListener(new OnIgnoreItemClickListener() {
                @Override public void onExpandClick(final View view, final int position) {
                    if (presenter != null) {
                        presenter.expandItem(position);
                    }
                    if (view != null) {
                        // The count check is posted to the view's queue, so it runs on a later UI
                        // pass and not inside the click. It shows the empty view only if no items
                        // remain by then.
                        view.post(new Runnable() {
                            @Override public void run() {
                                if (listAdapter.getItemCount() == 0) {
                                    updateEmptyView();
                                }
                            }
                        });
                    }

                    PageEvent pageEvent = new PageEvent(pageEntry, "6005", "3", "2");
                    DataReporter.getInstance().report(pageEvent);
                }

                @Override public void onRemoveClick(View view, int position) {
                    presenter.removeIgnoreItem(position);

                    PageEvent pageEvent = new PageEvent(pageEntry, "6005", "1", "2");
                    DataReporter.getInstance().report(pageEvent);
                }

                @Override public void onUninstallClick(View view, int position) {
                    presenter.uninstallItem(position);

                    PageEvent pageEvent = new PageEvent(pageEntry, "6005", "2", "2");
                    DataReporter.getInstance().report(pageEvent);
                }
            });
        } else if (list != null){
            // Reuses the existing adapter and its registered item binder; only the data is
            // swapped.
            listAdapter.setData(list);
        }
        updateEmptyView();
    }

    /**
     * Only notifies the adapter about position. It neither changes the data nor records anything
     * for the result.
     */
    @Override public void removeListItem(int position) {
        if (listAdapter != null) {
            listAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * 从列表中移除该项，并记录到返回结果中
     *
     * @param position
     * @param info
     */
    @Override public void onIgnoreItemRemoved(int position, AntiVirusInfo info) {
        if (listAdapter != null) {
            listAdapter.notifyItemRemoved(position);
        }
        if (info != null) {
            ignoredInfos.add(info);
        }
    }

    /**
     * The empty text is visible at zero items and gone otherwise. Before the adapter exists, the
     * view keeps whatever the layout set.
     */
    final void updateEmptyView() {
        if (listAdapter != null) {
            int visibility = listAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE;
            emptyView.setVisibility(visibility);
        }
    }

    /**
     * Falls back to "1" only when the intent has no extras at all. With extras but no "entry" key,
     * getString returns null.
     */
    @Override public String getEntry() {
        Bundle bundle = getIntent().getExtras();
        String entry = "1";
        if (bundle != null) {
            entry = bundle.getString("entry");
        }

        return entry;
    }

    /**
     * The result is set before super.finish so the caller receives it. Every exit that passes
     * through finish, including both report paths below, returns the collected list.
     */
    @Override public void finish() {
        setResultAndReturn();
        super.finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            ReceiverUtils.unregister(this, receiver);
        }

        presenter.destroy();
    }

    private void initViews() {
        emptyView = (TextView) findViewById(R.id.tv_empty_view);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_antivirus_ignore);
    }

    /**
     * Result code 2000 matches the request code used by both start methods.
     */
    private void setResultAndReturn() {
        Intent it = new Intent();
        it.putExtra("result_pkg_name", ignoredInfos);
        setResult(2000, it);
    }

    /**
     * Puts the value under "entry" only. The started activity therefore finds no "entry2" and sets
     * pageEntry to null. The result is delivered to the fragment's onActivityResult.
     */
    public static void startFromFragment(Fragment fragment, String entry2) {
        Context context = fragment.getContext();
        Intent intent = new Intent(context, AntiVirusIgnoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("entry", entry2);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 2000);
    }

    /**
     * entry is later read back by getEntry, and entry2 becomes pageEntry for event tagging. The
     * result goes to the activity.
     */
    public static void startFromActivity(Activity activity, String entry, String entry2) {
        Intent intent = new Intent(activity, AntiVirusIgnoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("entry", entry);

        //页面入口,上报用
        bundle.putString("entry2", entry2);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2000);
    }

    /**
     * Runs on every resume, including the first one right after onCreate has started the
     * presenter.
     */
    @Override protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.refresh();
        }
    }

    @Override protected boolean onBackAction() {
        return reportAndFinish(false);
    }

    @Override public boolean onSupportNavigateUp() {
        return reportAndFinish(true);
    }

    /**
     * isBtn is true for the toolbar path via onSupportNavigateUp() and false for the back key. It
     * always returns true, so the back event is consumed.
     */
    private boolean reportAndFinish(boolean isBtn){
        String operType = isBtn ? "6" : "4";

        PageEvent pageEvent = new PageEvent(pageEntry, "6005", operType, "2") ;
        DataReporter.getInstance().report(pageEvent);

        finish();
        return true;
    }
}
