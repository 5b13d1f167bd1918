/*
 * Re-exports the R.style AlertDialogTheme id for the boost engine.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine style resources.
 */
public final class StyleRes {
    public static final int AlertDialogTheme = R.style.AlertDialogTheme;
}
