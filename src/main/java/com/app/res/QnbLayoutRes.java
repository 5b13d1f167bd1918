/*
 * Mirrors four R.layout ids under their own names: the quick-bar activity, its guide dialog, a
 * list item and one further view layout.
 */
package com.app.res;

import com.apps.go.clean.boost.master.R;

/** Layout ids of the quick notification bar. */
public final class QnbLayoutRes {
    public static final int qnb_activity_quicknotify_bar = R.layout.qnb_activity_quicknotify_bar;
    public static final int qnb_dialog_guide = R.layout.qnb_dialog_guide;
    public static final int qnb_item_quicknotify_bar = R.layout.qnb_item_quicknotify_bar;
    public static final int qnb_view_white_layout2 = R.layout.qnb_view_white_layout2;
}
