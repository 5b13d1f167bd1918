package com.ralrobex.spaceplus.util;

/**
 * base.image.ImageLoader under this package's name (getInstance returns that one loader).
 */
public class ImageLoader extends com.ralrobex.spaceplus.base.image.ImageLoader {

    private ImageLoader() {
    }
}
