/*
 * Boost result callback that shows the freed byte count through SizeFormatter with the fragment's
 * permissions, then starts a progress animator.
 */
package com.ralrobex.spaceplus.main.home;

import com.ralrobex.spaceplus.util.SizeFormatter;

import app.shortcut.BoostResultListener;

class DurationCallback implements BoostResultListener {
    final ItemClickHandler outer;
    final Runnable startAnimator;

    DurationCallback(ItemClickHandler outer) {
        this.outer = outer;
        // The method reference binds the current page.dashPresenter right now, so a later
        // replacement of that field does not change which animator this callback starts; a null
        // presenter here would throw.
        this.startAnimator = outer.page.dashPresenter::start;
    }

    @Override
    public void onMemoryFreed(long bytesFreed) {
        SizeFormatter.showSize(bytesFreed, outer.page.permissions);
        // Starts the animator of the click that created this callback.
        startAnimator.run();
    }
}
