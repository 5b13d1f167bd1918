/*
 * Re-exports four R.id view ids in the boost package, each the same int as the R.id field of that
 * name.
 */
package com.ralrobex.spaceplus.boost;

import com.apps.go.clean.boost.master.R;

/**
 * The white-list rows' view ids.
 */
public final class ViewIds {
    public static final int advise = R.id.advise;
    public static final int app_icon = R.id.app_icon;
    public static final int app_name = R.id.app_name;
    public static final int image_add = R.id.image_add;
}
