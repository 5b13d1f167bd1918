/*
 * Holds the drawable ids for the antivirus safe and danger states.
 */
package com.ralrobex.spaceplus.antivirus;

import com.apps.go.clean.boost.master.R;

public final class JunkResources {
    public static final int base_antivirus_safe = R.drawable.base_antivirus_safe;
    public static final int antivirus_danger = R.drawable.antivirus_danger;
}
