package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * View ids of the closable tip window.
 */
public class TipsViewIds {
    public static final int close = R.id.close;
}
