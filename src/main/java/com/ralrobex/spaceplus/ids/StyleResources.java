/*
 * Holds one style resource id from the app's generated R class.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class StyleResources {
    public static final int AlertDialogTheme = R.style.AlertDialogTheme;
}
