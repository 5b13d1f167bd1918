/*
 * Exposes the tracker_config XML resource id under this package.
 */
package com.ralrobex.res;

import com.apps.go.clean.boost.master.R;

/**
 * XML resources.
 */
public class XmlResources {
    public static final int tracker_config = R.xml.tracker_config;
}
