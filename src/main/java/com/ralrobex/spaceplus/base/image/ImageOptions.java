package com.ralrobex.spaceplus.base.image;

/**
 * Drawables shown while an image loads and when it fails. placeholderRes and loadingImageRes are
 * the same setting under two names, as are errorRes and failImageRes; 0 means none.
 */
public class ImageOptions {
    public int placeholderRes;
    public int loadingImageRes;
    public int errorRes;
    public int failImageRes;

    int loadingRes() {
        return placeholderRes != 0 ? placeholderRes : loadingImageRes;
    }

    int failRes() {
        return errorRes != 0 ? errorRes : failImageRes;
    }
}
