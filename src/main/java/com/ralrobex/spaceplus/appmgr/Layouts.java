/*
 * Republishes one layout id from the app's R class under this package.
 */
package com.ralrobex.spaceplus.appmgr;

import com.apps.go.clean.boost.master.R;

public final class Layouts {
    public static final int appmgr_activity_appmove = R.layout.appmgr_activity_appmove;
}
