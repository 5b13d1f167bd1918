package com.ralrobex.notify.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * One list row: the adapter's view on top of its swipe menu. Swiping moves the content aside and
 * shows the menu under it.
 */
class SwipeMenuLayout extends FrameLayout {
    private final View contentView;
    private final SwipeMenuView menuView;

    SwipeMenuLayout(Context context, View contentView, SwipeMenuView menuView) {
        super(context);
        this.contentView = contentView;
        this.menuView = menuView;
        menuView.setVisibility(INVISIBLE);
        addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        addView(contentView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    View getContentView() {
        return contentView;
    }

    void setPosition(int position) {
        menuView.position = position;
    }

    int getMenuWidth() {
        return menuView.getMenuWidth();
    }

    /**
     * Moves the content by dx pixels (negative to the left).
     */
    void swipe(float dx) {
        contentView.setTranslationX(dx);
        menuView.setVisibility(dx != 0 ? VISIBLE : INVISIBLE);
    }

    void reset() {
        swipe(0);
    }
}
