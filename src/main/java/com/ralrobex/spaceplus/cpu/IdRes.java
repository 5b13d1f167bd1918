/*
 * Copies each R.id value unchanged under the same name, so the cpu code reaches view ids through
 * this class.
 */
package com.ralrobex.spaceplus.cpu;

import com.apps.go.clean.boost.master.R;

/**
 * The cpu pages' id resources.
 */
public final class IdRes {
    /**
     * Keep each name equal to its R.id name so lookups by either stay aligned.
     */
    public static final int banner = R.id.banner;
    public static final int content = R.id.content;
    public static final int content_layout = R.id.content_layout;
    public static final int cooling = R.id.cooling;
    public static final int cooling_tv = R.id.cooling_tv;
    public static final int cpu_complete = R.id.cpu_complete;
    public static final int cpu_cooling_stub = R.id.cpu_cooling_stub;
    public static final int cpu_num = R.id.cpu_num;
    public static final int cpu_root = R.id.cpu_root;
    public static final int fans_view = R.id.fans_view;
    public static final int image_view = R.id.image_view;
    public static final int knowledge = R.id.knowledge;
    public static final int recycler_view = R.id.recycler_view;
    public static final int text_view = R.id.text_view;
    public static final int title = R.id.title;
}
