package com.ralrobex.spaceplus.junk;

import com.apps.go.clean.boost.master.R;

/**
 * String ids of the junk module.
 */
public class JunkStringIds {
    public static final int junk_tag_system_cache = R.string.junk_tag_system_cache;
    public static final int junk_tag_system_fixed_cache = R.string.junk_tag_system_fixed_cache;
}
