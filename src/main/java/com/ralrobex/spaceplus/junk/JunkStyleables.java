/*
 * Re-exports styleable attribute arrays and attribute indexes from R for four custom junk views.
 * Each int[] is the attribute set that a view passes to obtainStyledAttributes. Each int after it
 * is an index into the TypedArray that call returns, so an index is only meaningful with the array
 * whose name it starts with.
 */
package com.ralrobex.spaceplus.junk;

import com.apps.go.clean.boost.master.R;

/**
 * Attributes of the junk views.
 */
public class JunkStyleables {
    /**
     * Junk_ScanViewNew's four indexes must be read from a TypedArray obtained with this array.
     * Used with Junk_PopView's or another view's array, the same index would read a different
     * attribute.
     */
    public static final int[] Junk_ScanViewNew = R.styleable.Junk_ScanViewNew;
    public static final int Junk_ScanViewNew_junk_scan_stroke_width = R.styleable.Junk_ScanViewNew_junk_scan_stroke_width;
    public static final int Junk_ScanViewNew_junk_scan_pop_radius = R.styleable.Junk_ScanViewNew_junk_scan_pop_radius;
    public static final int Junk_ScanViewNew_junk_scan_rotate_druation = R.styleable.Junk_ScanViewNew_junk_scan_rotate_druation;
    public static final int Junk_ScanViewNew_junk_scan_pop_proba = R.styleable.Junk_ScanViewNew_junk_scan_pop_proba;
    public static final int[] Junk_PopView = R.styleable.Junk_PopView;
    public static final int Junk_PopView_junk_pop_color = R.styleable.Junk_PopView_junk_pop_color;
    public static final int Junk_PopView_junk_pop_druation = R.styleable.Junk_PopView_junk_pop_druation;
    public static final int[] Junk_auto3d = R.styleable.Junk_auto3d;
    public static final int Junk_auto3d_junk_auto3d_textSize = R.styleable.Junk_auto3d_junk_auto3d_textSize;
    public static final int Junk_auto3d_junk_auto3d_textColor = R.styleable.Junk_auto3d_junk_auto3d_textColor;
    public static final int[] Junk_FilePathTab = R.styleable.Junk_FilePathTab;
    public static final int Junk_FilePathTab_junk_pathtab_imageview_width = R.styleable.Junk_FilePathTab_junk_pathtab_imageview_width;
    public static final int Junk_FilePathTab_junk_pathtab_textview_margin = R.styleable.Junk_FilePathTab_junk_pathtab_textview_margin;
    public static final int Junk_FilePathTab_junk_pathtab_textview_size = R.styleable.Junk_FilePathTab_junk_pathtab_textview_size;
}
