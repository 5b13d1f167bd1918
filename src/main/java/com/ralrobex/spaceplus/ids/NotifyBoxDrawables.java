/*
 * Gathers six drawable resource ids from the app's generated R class under the same names. Each
 * constant equals the R field it names, so it can be passed wherever a drawable id is expected,
 * such as setImageResource.
 */
package com.ralrobex.spaceplus.ids;

import com.apps.go.clean.boost.master.R;

public class NotifyBoxDrawables {
    public static final int notifybox_icon_swipdelete = R.drawable.notifybox_icon_swipdelete;
    public static final int notifybox_intercept_default = R.drawable.notifybox_intercept_default;
    public static final int notifybox_intercept_disturb = R.drawable.notifybox_intercept_disturb;
    public static final int notifybox_intercept_shopping = R.drawable.notifybox_intercept_shopping;
    public static final int notifybox_intercept_social = R.drawable.notifybox_intercept_social;
    public static final int notifybox_intercept_unimportance = R.drawable.notifybox_intercept_unimportance;
}
