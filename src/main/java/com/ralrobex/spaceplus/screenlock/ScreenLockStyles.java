package com.ralrobex.spaceplus.screenlock;

import com.apps.go.clean.boost.master.R;

/** Style ids of the charging screen lock. */
public final class ScreenLockStyles {
    public static final int ScreenLock_AlertDialogTheme = R.style.ScreenLock_AlertDialogTheme;
}
