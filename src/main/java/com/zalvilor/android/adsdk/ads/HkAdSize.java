package com.zalvilor.android.adsdk.ads;

/**
 * The size a web ad is shown at, in pixels.
 */
public class HkAdSize {
    private final int width;
    private final int height;

    public HkAdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
