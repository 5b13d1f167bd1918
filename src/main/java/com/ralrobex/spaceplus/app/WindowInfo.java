/*
 * Holds an accessibility node together with a text string, as two public mutable fields.
 */
package com.ralrobex.spaceplus.app;

import android.view.accessibility.AccessibilityNodeInfo;

class WindowInfo {

    public String text;
    public AccessibilityNodeInfo node;
}
