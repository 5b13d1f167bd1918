package com.ralrobex.spaceplus.main.home;

import com.ralrobex.spaceplus.util.SizeFormatter;

import app.shortcut.BoostResultListener;

class DurationCallback implements BoostResultListener {
    final ItemClickHandler outer;

    DurationCallback(ItemClickHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onMemoryFreed(long bytesFreed) {
        SizeFormatter.showSize(bytesFreed, outer.page.permissions);
        // Reads dashPresenter at callback time, so a later click's animator may be started.
        outer.page.dashPresenter.start();
    }
}
