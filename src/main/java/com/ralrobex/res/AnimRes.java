/*
 * Exposes the app's window animation style id under this package.
 */
package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Window animation styles.
 */
public class AnimRes {
    public static final int base_window_anim = R.style.base_window_anim;
}
