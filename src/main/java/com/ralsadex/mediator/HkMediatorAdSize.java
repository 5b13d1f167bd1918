package com.ralsadex.mediator;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

/**
 * the size of advertisement
 */
public class HkMediatorAdSize implements Parcelable {
    /**
     * Size in dp, or one of the special negative markers accepted by the constructor.
     */
    private int width;
    private int height;

    /**
     * Predefined ad sizes
     */
    public static final HkMediatorAdSize BANNER = new HkMediatorAdSize(320, 50);
    public static final HkMediatorAdSize FULL_BANNER = new HkMediatorAdSize(360, 50);
    public static final HkMediatorAdSize LARGE_BANNER = new HkMediatorAdSize(320, 100);
    public static final HkMediatorAdSize LEADERBOARD = new HkMediatorAdSize(728, 90);
    public static final HkMediatorAdSize MEDIUM_RECTANGLE = new HkMediatorAdSize(300, 250);
    public static final HkMediatorAdSize WIDE_SKYSCRAPER = new HkMediatorAdSize(160, 600);

    // width -1: full screen width, height -2: full screen height
    public static final HkMediatorAdSize SMART_BANNER = new HkMediatorAdSize(-1,
            -2);


    /**
     * Creates an ad size.
     *
     * @param width  the width of this ad in dp, or -1 / -3
     * @param height the height of this ad in dp, or -2 / -4
     * @throws IllegalArgumentException if a negative size is not one of the special values
     */
    private HkMediatorAdSize(int width, int height) {
        // The only negatives allowed are -1 and -3 for width and -2 and -4 for height. Any other
        // negative value throws.
        if (width < 0 && width != -1 && width != -3) {
            throw new IllegalArgumentException("Invalid width for AdSize: " + width);
        } else if (height < 0 && height != -2 && height != -4) {
            throw new IllegalArgumentException("Invalid height for AdSize: " + height);
        }
        this.width = width;
        this.height = height;
    }

    /**
     * Reads width then height, in the same order writeToParcel writes them. No validation is done
     * here.
     */
    protected HkMediatorAdSize(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Truncates using the system display density, not a Context. For example, 50 dp at density
     * 2.75 gives 137 px (137.5 truncated).
     */
    public int dip2px(int dip) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dip * scale);
    }

    /**
     * Get the height in dp corresponding to this AdSize.
     *
     * @param context the context to which this size is provided
     * @return the height in dp corresponding to this AdSize
     */
    public int getHeight(Context context) {
        // Only -2 is turned into the screen height in dp. Every other value, including -4, is
        // returned unchanged.
        if (height == -2) {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int realHeight = displayMetrics.heightPixels;
            return px2dip(realHeight);
        } else {
            return height;
        }


    }

    /**
     * -2 gives the raw screen height in pixels. Every other value goes through dip2px.
     */
    public int getHeightInPixels(Context context) {
        switch (height) {
            case -2:
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                return displayMetrics.heightPixels;
            default:
                return dip2px(height);
        }
    }

    /**
     * Get the width in dp corresponding to this AdSize.
     *
     * @param context the context to which this size is provided
     * @return the width in dp corresponding to this AdSize
     */
    public int getWidth(Context context) {
        if (width == -1) {
            DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
            int wpx = displayMetrics.widthPixels;
            return px2dip(wpx);
        } else {
            return width;
        }
    }

    public int getWidthInPixels(Context context) {
        switch (width) {
            case -1:
                // This branch reads the context's metrics, while the other conversions use
                // Resources.getSystem().
                return context.getResources().getDisplayMetrics().widthPixels;
            default:
                return dip2px(width);
        }
    }


    /**
     * Truncating division. For example, 1080 px at density 2.625 gives 411 (411.43 truncated).
     */
    public int px2dip(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the order in which the Parcel constructor reads.
        dest.writeInt(width);
        dest.writeInt(height);

    }

    public static final Creator<HkMediatorAdSize> CREATOR = new Creator<HkMediatorAdSize>() {
        @Override
        public HkMediatorAdSize createFromParcel(Parcel in) {
            return new HkMediatorAdSize(in);
        }

        @Override
        public HkMediatorAdSize[] newArray(int size) {
            return new HkMediatorAdSize[size];
        }
    };
}
