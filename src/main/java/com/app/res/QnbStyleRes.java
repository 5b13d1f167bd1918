package com.app.res;

import com.apps.go.clean.boost.master.R;

/** Style ids of the quick notification bar. */
public final class QnbStyleRes {
    public static final int qnb_dialogTheme = R.style.qnb_dialogTheme;
}
