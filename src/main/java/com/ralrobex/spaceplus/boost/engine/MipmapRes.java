/*
 * Re-exports the app's ic_launcher mipmap id for the boost engine.
 */
package com.ralrobex.spaceplus.boost.engine;

import com.apps.go.clean.boost.master.R;

/**
 * Boost engine mipmap resources.
 */
public final class MipmapRes {
    public static final int ic_launcher = R.mipmap.ic_launcher;
}
