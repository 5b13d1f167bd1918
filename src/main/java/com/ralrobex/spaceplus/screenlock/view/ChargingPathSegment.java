/*
 * Holds the Path of one stretch of a ChargingCurrent track with the stroke width and colour it is
 * drawn with. The owner and path are fixed at construction. Width and colour stay 0 until set.
 */
package com.ralrobex.spaceplus.screenlock.view;

import android.graphics.Path;

/**
 * One short piece of ChargingCurrent's track: its path, stroke width and colour.
 */
class ChargingPathSegment {
    final ChargingCurrent owner;
    private final Path path;
    private float width;
    private int color;

    ChargingPathSegment(ChargingCurrent owner, Path path) {
        this.owner = owner;
        this.path = path;
    }

    Path getPath() {
        return path;
    }

    float getWidth() {
        return width;
    }

    void setWidth(float width) {
        this.width = width;
    }

    int getColor() {
        return color;
    }

    void setColor(int color) {
        this.color = color;
    }
}
