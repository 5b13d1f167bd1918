package com.ralrobex.spaceplus.util;

/**
 * App and file icons: IconService.ImageLoader is base.image.ImageLoader under this name.
 */
public class IconService {

    public static class ImageLoader extends com.ralrobex.spaceplus.base.image.ImageLoader {

        private ImageLoader() {
        }
    }
}
