/*
 * Each click gives the fragment a new animator with the fragment as its listener, then routes
 * click and progress events to MainFragment's static handlers; onFinish does nothing.
 */
package com.ralrobex.spaceplus.main.home;

import android.view.View;

import com.ralrobex.spaceplus.main.viewnew.ItemClickCallback;
import com.ralrobex.spaceplus.main.viewnew.ProgressAnimator;

import app.shortcut.BoostHelper;

// Starts the progress animation and a boost when a card is clicked.
class ItemClickHandler implements ItemClickCallback {
    final MainFragment page;

    ItemClickHandler(MainFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onItemClick(View child, int clickedIndex) {
        // This assignment must stay before the DurationCallback is built, because that callback
        // binds page.dashPresenter when it is constructed; each click replaces the previous
        // animator.
        page.dashPresenter = new ProgressAnimator(clickedIndex, 100, 3000L);
        page.dashPresenter.setListener(page);
        BoostHelper.startBoost(new DurationCallback(this));
        MainFragment.handleItemClick(page, clickedIndex);
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onProgress(int absoluteProgress) {
        MainFragment.handleItemProgress(page, absoluteProgress);
    }
}
