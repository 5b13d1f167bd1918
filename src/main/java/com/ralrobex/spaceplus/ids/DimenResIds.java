/*
 * Re-exports one dimension resource id from the app's generated R class.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class DimenResIds {
    public static final int notifybox_guide_block_text = R.dimen.notifybox_guide_block_text;
}
