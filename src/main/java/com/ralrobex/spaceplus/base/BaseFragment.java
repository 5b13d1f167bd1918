package com.ralrobex.spaceplus.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralsadex.framework.util.InjectUtil;

/**
 * Base of the app's fragments: onCreateView inflates getLayoutId(), injects the fields marked with
 * @ViewId and then runs the view hook (onViewCreated(inflater, state) = initViews = initView =
 * initToolbar, each calling the next). It keeps the page entries of the screen that shows it
 * (setEntrys = setReportEntry).
 */
public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();

    protected Context context;

    protected View rootView;

    /** The page entries of the showing screen, under the names the subclasses read. */
    protected Entrys entrys;
    protected Entrys source;

    protected abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        InjectUtil.injectViews(this, rootView);
        onViewCreated(inflater, savedInstanceState);
        return rootView;
    }

    /** View hook, run once the layout is inflated and injected. */
    protected void onViewCreated(LayoutInflater inflater, Bundle savedInstanceState) {
        initViews(inflater, savedInstanceState);
    }

    protected void initViews(LayoutInflater inflater, Bundle savedInstanceState) {
        initView(inflater, savedInstanceState);
    }

    protected void initView(LayoutInflater inflater, Bundle savedInstanceState) {
        initToolbar(inflater, savedInstanceState);
    }

    protected void initToolbar(LayoutInflater inflater, Bundle savedInstanceState) {
    }

    public View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public View findViewById(int id) {
        return findView(id);
    }

    /** Asks the page to reload what it shows. */
    public void onRefresh() {
    }

    // ---- page entries ----

    public void setEntrys(Entrys entrys) {
        this.entrys = entrys;
        this.source = entrys;
    }

    public void setReportEntry(Entrys entrys) {
        setEntrys(entrys);
    }

    /**
     * The page this fragment's screen was entered from; "" when none was set.
     */
    public String getEntrys() {
        return entrys == null || entrys.pageEntry == null ? "" : entrys.pageEntry;
    }
}
