/*
 * Lays out one ImageView per SwipeMenuItem, in item order, in a horizontal row aligned to the end,
 * and reports each tap to the list with the row position and the item's index.
 */
package com.ralrobex.notify.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The row of menu items behind a swiped list row.
 */
class SwipeMenuView extends LinearLayout {
    private final SwipeMenu menu;
    private final SwipeMenuListView listView;
    /**
     * Written by SwipeMenuLayout.setPosition on each getView and read at tap time, so a recycled
     * view reports its current row.
     */
    int position;

    SwipeMenuView(SwipeMenu menu, SwipeMenuListView listView) {
        super(menu.getContext());
        this.menu = menu;
        this.listView = listView;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(SwipeMenuItem item, final int index) {
        ImageView view = new ImageView(getContext());
        view.setScaleType(ImageView.ScaleType.CENTER);
        if (item.getBackground() != null) {
            view.setBackground(item.getBackground());
        }
        if (item.getIcon() != 0) {
            view.setImageResource(item.getIcon());
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is fixed when the button is built; position is read when the tap happens.
                listView.onMenuItemClick(position, menu, index);
            }
        });
        addView(view, new LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
    }

    /**
     * E.g. items of 120 and 80 give 200; the list uses this sum for the half-width threshold and
     * the snapped offset.
     */
    int getMenuWidth() {
        int width = 0;
        for (SwipeMenuItem item : menu.getMenuItems()) {
            width += item.getWidth();
        }
        return width;
    }
}
