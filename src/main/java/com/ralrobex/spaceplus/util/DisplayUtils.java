/*
 * Converts between pixels, dp and sp using the current display metrics. It also derives width and
 * height scale factors against a reference layout of 720 by 1280 pixels at density 2. toPx, toDp
 * and toSp each pass a unit code to convertDimension and truncate the float result to an int. The
 * scale factors are computed once and then kept in static fields.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class DisplayUtils {

    // Conversion codes used next to TypedValue's own units
    private static final int UNIT_PX_TO_DP = 6;
    private static final int UNIT_PX_TO_SP = 7;
    private static final int UNIT_DIP_HEIGHT_SCALED = 8;
    private static final int UNIT_HEIGHT_SCALED = 9;
    private static final int UNIT_DIP_WIDTH_SCALED = 10;

    public static Float widthScale;
    public static Float heightScale;


    /**
     * Codes 1 (dip) and 2 (sp) go to TypedValue.applyDimension, and codes 6 and 7 divide pixels by
     * density or scaledDensity. Codes 8 and 10 scale a dp value by the height or width factor
     * before converting it to pixels, while 9 only scales. Any other code, including
     * TypedValue.COMPLEX_UNIT_PX, yields 0.
     */
    private static float convertDimension(Context context, int unit, float value, DisplayMetrics dm) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                return TypedValue.applyDimension(unit, value,
                        dm);
            case UNIT_PX_TO_DP:
                return value / dm.density;
            case UNIT_PX_TO_SP:
                return value / dm.scaledDensity;
            case UNIT_DIP_HEIGHT_SCALED:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getHeightScale(context) * value, dm);
            case UNIT_HEIGHT_SCALED:
                return getHeightScale(context) * value;
            case UNIT_DIP_WIDTH_SCALED:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getWidthScale(context) * value, dm);
            default:
                return 0;
        }
    }


    /**
     * Treats its argument as dp and returns pixels truncated toward zero: 10 at density 2.75 gives
     * 27.5, returned as 27.
     */
    public static int toPx(Context context, float pxValue) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float px = DisplayUtils.convertDimension(context, TypedValue.COMPLEX_UNIT_DIP,
                pxValue, dm);

        return (int) px;

    }

    /**
     * Treats its argument as pixels and returns dp: 100 at density 3 gives 33.33, returned as 33.
     */
    public static int toDp(Context context, float dpValue) {


        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float px = DisplayUtils.convertDimension(context, UNIT_PX_TO_DP,
                dpValue, dm);

        return (int) px;

    }

    /**
     * Divides by scaledDensity, which includes the user's font scale, so the same pixel value
     * gives fewer sp when larger text is chosen.
     */
    public static int toSp(Context context, float spValue) {

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float px = DisplayUtils.convertDimension(context, UNIT_PX_TO_SP,
                spValue, dm);

        return (int) px;

    }

    public static float getWidthScale(Context pContext) {
        // This is the screen width in dp divided by 360 dp: 1080 px at density 3 gives 2160 / 2160
        // = 1.0. The first result is kept, so later size changes are not picked up unless the
        // field is set back to null.
        if (widthScale == null) {
            widthScale = 2f * getScreenWidth(pContext) / (720f * getDensity(pContext));
        }
        return widthScale;
    }

    public static float getHeightScale(Context pContext) {
        // Works the same way for height against 640 dp: 1920 px at density 3 gives 1.0.
        if (heightScale == null) {
            heightScale = 2f * getScreenHeight(pContext) / (1280f * getDensity(pContext));
        }
        return heightScale;
    }

    public static int getScreenWidth(Context pContext) {
        return pContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context pContext) {
        return pContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Context pContext) {
        return pContext.getResources().getDisplayMetrics().density;
    }
}
