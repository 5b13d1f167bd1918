/*
 * Measures single characters with one shared Paint and caches each width by character. The line
 * height and baseline come from the font metrics. Because the cache is keyed only by character,
 * refreshMetrics has to run again after the paint's size or typeface changes.
 */
package com.ralrobex.spaceplus.main.viewnew.ticker;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

class GlyphMeasurer {

    private final Map<Character, Float> widthCache = new HashMap<>(256);
    private final Paint paint;
    private float textHeight;
    private float baseline;

    GlyphMeasurer(final Paint paintParam) {
        paint = paintParam;
        refreshMetrics();
    }

    void refreshMetrics() {
        widthCache.clear();

        final Paint.FontMetrics metrics = paint.getFontMetrics();
        // Font metrics top is negative above the baseline, so a top of -30 and a bottom of 8 give
        // a height of 38 and a baseline 30 below the top.
        textHeight = metrics.bottom - metrics.top;
        baseline = -metrics.top;
    }

    float measureChar(final char text) {
        final float width;

        // '\0' is the blank entry in the character list and measures zero without touching the
        // paint or the cache.
        if (text == '\0') {
            width = 0;
        } else {
            final Float cached = widthCache.get(text);

            if (cached != null) {
                width = cached;
            } else {
                width = paint.measureText(Character.toString(text));
                widthCache.put(text, width);
            }
        }

        return width;
    }

    float getTextHeight() {
        return textHeight;
    }

    float getBaseline() {
        return baseline;
    }

}
