/*
 * Republishes five view ids from the app's R class, so code in this package can reach them as Ids
 * constants.
 */
package com.ralrobex.spaceplus.appmgr;

import com.apps.go.clean.boost.master.R;

public final class Ids {
    public static final int app_num = R.id.app_num;
    public static final int app_total_size = R.id.app_total_size;
    public static final int btn_move_move = R.id.btn_move_move;
    public static final int lay_uninstall_and_move = R.id.lay_uninstall_and_move;
    public static final int rv_app_move = R.id.rv_app_move;
}
