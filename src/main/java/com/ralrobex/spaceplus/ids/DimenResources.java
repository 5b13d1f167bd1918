/*
 * Holds one dimension resource id, copied from the app's generated R class.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class DimenResources {
    public static final int notifybox_guide_width = R.dimen.notifybox_guide_width;
}
