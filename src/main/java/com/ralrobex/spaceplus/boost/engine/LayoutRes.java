/*
 * Re-exports four R.layout ids for the boost engine, each the same int as the R.layout field of
 * that name, ready to pass to a LayoutInflater.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine layout resources.
 */
public final class LayoutRes {
    public static final int boostengine_dialog_process_detail = R.layout.boostengine_dialog_process_detail;
    public static final int boostengine_lay_animator_view = R.layout.boostengine_lay_animator_view;
    public static final int boostengine_lay_rocket_animator_layout = R.layout.boostengine_lay_rocket_animator_layout;
    public static final int boostengine_lay_rocket_view = R.layout.boostengine_lay_rocket_view;
}
