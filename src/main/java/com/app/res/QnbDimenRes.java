package com.app.res;

import com.apps.go.clean.boost.master.R;

/** Dimension ids of the quick notification bar. */
public final class QnbDimenRes {
    public static final int qnb_guide_dialog_width = R.dimen.qnb_guide_dialog_width;
    public static final int qnb_item_lay = R.dimen.qnb_item_lay;
}
