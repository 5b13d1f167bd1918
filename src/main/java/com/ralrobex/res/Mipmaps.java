/*
 * Exposes the launcher mipmap id under this package.
 */
package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * Launcher icons.
 */
public class Mipmaps {
    public static final int ic_launcher = R.mipmap.ic_launcher;
}
