/*
 * Converts between dp, sp and pixels, derives screen scale factors against a 360 by 640 dp
 * reference, and adjusts the size and margins of views. The width and height scales are computed
 * once from the first context passed in and kept in static fields, and the scaled units of
 * convertDimension read them. The layout setters treat -3 as leave unchanged and set the params
 * again so the view lays out anew.
 */
package com.ralrobex.spaceplus.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrobex.spaceplus.app.SpaceApplication;

public class ScreenUtils {
    /**
     * Null until first computed; after that the value is not recomputed, even if the display size
     * changes.
     */
    public static Float scaleWidth;
    public static Float scaleHeight;

    // units 6 and 7 convert pixels back to dp and sp, units 8 to 10 apply the screen scale
    private static float convertDimension(Context context, int unit, float size, DisplayMetrics metrics) {
        switch (unit) {
            case TypedValue.COMPLEX_UNIT_DIP:
            case TypedValue.COMPLEX_UNIT_SP:
                // Only dip and sp go through TypedValue; pixels and any other unit fall to the
                // default and give 0.
                return TypedValue.applyDimension(unit, size, metrics);
            case 6:
                return size / metrics.density;
            case 7:
                return size / metrics.scaledDensity;
            case 8:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * getHeightScale(context), metrics);
            case 9:
                return size * getHeightScale(context);
            case 10:
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size * getWidthScale(context), metrics);
            default:
                return 0;
        }
    }


    public static int dpToPx(Context context, float dp) {
        // The cast truncates: at density 2.75, 10 dp is 27.5 px and becomes 27, whereas
        // dipToPixels rounds the same value to 28.
        return (int) convertDimension(context, TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * 得到屏幕缩放宽度
     */
    public static float getWidthScale(Context mActivity) {
        if (scaleWidth == null) {
            int width = getScreenWidth(mActivity);
            float density = getDensity(mActivity);
            // Screen width in dp divided by 360: 1080 px at density 3 gives 2160 / 2160 = 1.0, and
            // 1440 px at density 3 gives about 1.33.
            scaleWidth = ((float)width * 2f) / (720f * density);
        }
        return scaleWidth;
    }

    /**
     * 得到屏幕缩放高度
     */
    public static float getHeightScale(Context mActivity) {
        if (scaleHeight == null) {
            int height = getScreenHeight(mActivity);
            final float density = getDensity(mActivity);
            // Screen height in dp divided by 640: 1920 px at density 3 gives 3840 / 3840 = 1.0.
            scaleHeight = ((float)height * 2f) / (1280f * density);
        }
        return scaleHeight;
    }

    /**
     * 得到应用屏幕宽
     *
     * @param mActivity
     */
    public static int getScreenWidth(Context mActivity) {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 得到应用屏幕高
     *
     * @param mActivity
     * @return
     */
    public static int getScreenHeight(Context mActivity) {
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        return dm.heightPixels;

    }

    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }


    /**
     * 设置 控件 大小
     *
     * @param view 控件
     * @param w    宽度 如不需要可传递 -3
     * @param h    高度 如不需要可传递 -3
     */
    public static void setLayoutSize(View view, int w, int h) {
        if (view != null) {
            ViewGroup.LayoutParams vp = view.getLayoutParams();
            // A view not yet given layout params is left unchanged.
            if (vp != null) {
                if (w != -3) {
                    vp.width = w;
                }
                if (h != -3) {
                    vp.height = h;
                }
                view.setLayoutParams(vp);
            }
        }
    }

    /**
     * 设置 Left Top Right bottom
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            ViewGroup.LayoutParams vp = view.getLayoutParams();
            if (vp != null) {
                // Only these three params types are handled; any other margin params are left as
                // they are.
                if (vp instanceof RelativeLayout.LayoutParams) {
                    applyMargins(view, (RelativeLayout.LayoutParams) vp, left, top, right, bottom);
                } else if (vp instanceof LinearLayout.LayoutParams) {
                    applyMargins(view, (LinearLayout.LayoutParams) vp, left, top, right, bottom);
                } else if (vp instanceof FrameLayout.LayoutParams) {
                    applyMargins(view, (FrameLayout.LayoutParams) vp, left, top, right, bottom);
                }
            }
        }
    }

    private static void applyMargins(View view, ViewGroup.MarginLayoutParams margin, int left, int top, int right, int bottom) {
        if (view != null) {
            if (left != -3) {
                margin.leftMargin = left;
            }
            if (top != -3) {
                margin.topMargin = top;
            }
            if (right != -3) {
                margin.rightMargin = right;
            }
            if (bottom != -3) {
                margin.bottomMargin = bottom;
            }
            // Setting the params again makes the new margins take effect.
            view.setLayoutParams(margin);
        }
    }

    /**
     * 获取屏幕对角线的英寸
     *
     * @return
     */
    public static double getScreenDiagonalInches(Context context) {
        // 屏幕宽(px)
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // 屏幕高(px)
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        // 屏幕的dpi
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Pixel diagonal divided by dots per inch: 1080 by 1920 at 480 dpi gives about 2202.9 /
        // 480, roughly 4.59 inches.
        return Math.sqrt(Math.pow(widthPixels, 2) + Math.pow(heightPixels, 2)) / densityDpi;
    }

    public static int getDisplayHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int displayHeight = metrics.heightPixels;
        return displayHeight;
    }

    public static int dipToPixels(float dipValue) {
        DisplayMetrics metrics = SpaceApplication.getAppContext().getResources()
                .getDisplayMetrics();
        // Adding 0.5 before the cast rounds positive values to the nearest pixel.
        return (int) (metrics.density * dipValue + 0.5f);
    }

}
