/*
 * Holds the layout ids of the two antivirus fragments, antivirus_fragment_antivirus and
 * antivirus_fragment_novirus.
 */
package com.ralrobex.spaceplus.antivirus;

import com.apps.go.clean.boost.master.R;

public final class LayoutRes {
    public static final int antivirus_fragment_antivirus = R.layout.antivirus_fragment_antivirus;
    public static final int antivirus_fragment_novirus = R.layout.antivirus_fragment_novirus;
}
