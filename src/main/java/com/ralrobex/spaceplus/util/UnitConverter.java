/*
 * Multiplies dp by the given context's display density and rounds, so 10 dp at density 2.0 gives
 * 20 px.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Density-independent pixels to pixels.
 */
public class UnitConverter {

    public static int dpToPx(float dp, Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
