package com.ralrobex.spaceplus.junk;

import com.apps.go.clean.boost.master.R;

/**
 * Themes of the junk pages and dialogs.
 */
public class JunkStyles {
    public static final int Junk_AlertDialogTheme = R.style.Junk_AlertDialogTheme;
    public static final int Junk_dialog_my_style = R.style.Junk_dialog_my_style;
    public static final int junk_tip_view = R.style.junk_tip_view;
}
