/*
 * Resolves strings, colours, drawables and dimensions from resource ids against the application
 * context, and converts dp and sp to pixels with its display metrics. Several methods are other
 * names for the same lookup.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {

    private static Context context() {
        return BaseApplication.getContext();
    }

    private static Resources resources() {
        return context().getResources();
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // formatArgs fill the string's format specifiers, as String.format does; formatString and
        // getFormattedString end here.
        return resources().getString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(context(), resId);
    }

    public static int color(int resId) {
        return getColor(resId);
    }

    /**
     * The colour as "#RRGGBB" (alpha dropped), for HTML text.
     */
    public static String getColorHex(int resId) {
        // The mask drops the alpha byte and %06X pads with zeros, so 0x800000FF gives "#0000FF".
        return String.format("#%06X", getColor(resId) & 0xFFFFFF);
    }

    public static ColorStateList getColorStateList(int resId) {
        return ContextCompat.getColorStateList(context(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(context(), resId);
    }

    /**
     * The dimension in whole pixels.
     */
    public static int getDimen(int resId) {
        // The value in pixels is rounded to an int; getDimension and getDimensionPixelSize below
        // make the same call.
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDimension(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return resources().getDimensionPixelSize(resId);
    }

    public static int dpToPx(float dp) {
        // The dp value is multiplied by the display density and rounded to the nearest pixel: 3 dp
        // at density 1.5 is 4.5, which Math.round makes 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources().getDisplayMetrics()));
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    /**
     * Scaled pixels to pixels.
     */
    public static float sp(float sp) {
        // Not rounded; the result scales with both the display density and the user's font size
        // setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources().getDisplayMetrics());
    }

    public static float sp2px(float sp) {
        return sp(sp);
    }
}
