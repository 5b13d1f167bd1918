package com.ralrobex.spaceplus.main.viewnew;

import android.view.View;

/**
 * Told of the home dash's events: a tap (with the grade shown at that moment), and the end of a
 * boost animation (the grade it ended on, then onFinish).
 */
public interface ItemClickCallback {
    void onItemClick(View child, int clickedIndex);

    void onFinish();

    void onProgress(int absoluteProgress);
}
