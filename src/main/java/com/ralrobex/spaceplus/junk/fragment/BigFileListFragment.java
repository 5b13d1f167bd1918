/*
 * Shows one of two states before the big-file list appears. Step 1 shows the scanning text with
 * the spinner. Step 2 hides the spinner and shows the nothing-found text. The step travels in the
 * arguments bundle set by newInstance, and both initViews and getStep read it back with 1 as the
 * default.
 */
package com.ralrobex.spaceplus.junk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.BaseFragment;
import com.ralrobex.spaceplus.junk.JunkLayouts;
import com.ralrobex.spaceplus.junk.JunkViewIds;

/**
 * The big-file page's steps before the list: 1 the scan running (a spinner), 2 nothing found.
 */
public class BigFileListFragment extends BaseFragment {
    static final String KEY_STEP = "step";

    View progressView;

    public static BigFileListFragment newInstance(int step) {
        BigFileListFragment fragment = new BigFileListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STEP, step);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return JunkLayouts.junk_fragment_bigfile_list;
    }

    @Override
    protected void initViews(LayoutInflater inflater, Bundle savedInstanceState) {
        super.initViews(inflater, savedInstanceState);
        // Any value other than 2, including missing arguments, gives the scanning text and leaves
        // the spinner as the layout has it.
        int step = getArguments() == null ? 1 : getArguments().getInt(KEY_STEP, 1);
        progressView = findViewById(JunkViewIds.progress_bar);
        TextView text = (TextView) findViewById(JunkViewIds.tv_text);
        if (step == 2) {
            progressView.setVisibility(View.GONE);
            text.setText(R.string.junk_bigfile_none);
        } else {
            text.setText(R.string.junk_bigfile_scanning);
        }
    }

    /**
     * Reads the same argument as initViews, so a fragment made without newInstance reports step 1.
     */
    public int getStep() {
        return getArguments() == null ? 1 : getArguments().getInt(KEY_STEP, 1);
    }

    /** Stops the spinner (the scan has ended). */
    public void stopProgress() {
        // progressView is only set in initViews, so a call made before the views exist does
        // nothing.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }
}
