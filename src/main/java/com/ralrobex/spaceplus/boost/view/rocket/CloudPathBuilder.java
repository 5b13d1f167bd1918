package com.ralrobex.spaceplus.boost.view.rocket;

import android.graphics.Path;

/**
 * Builds a cloud outline from rows of numbers relative to a centre: the first row is the start
 * point, a row of two a straight line to that point, a row of four a curve through the first
 * point to the second. close joins the end back to the start.
 */
class CloudPathBuilder {

    static Path buildPath(float[][] shape, boolean close, float centerX, float centerY) {
        Path path = new Path();
        for (int i = 0; i < shape.length; i++) {
            float[] row = shape[i];
            if (i == 0) {
                path.moveTo(centerX + row[0], centerY + row[1]);
            } else if (row.length >= 4) {
                path.quadTo(centerX + row[0], centerY + row[1], centerX + row[2], centerY + row[3]);
            } else if (row.length >= 2) {
                path.lineTo(centerX + row[0], centerY + row[1]);
            }
        }
        if (close) {
            path.close();
        }
        return path;
    }
}
