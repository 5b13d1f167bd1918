/*
 * One-shot layout listener: on a global layout it hides the boost animation view, schedules a CPU
 * refresh and unregisters itself from dashView's observer, so later layout passes do not repeat
 * either step.
 */
package com.ralrobex.spaceplus.main.home;

import android.view.View;
import android.view.ViewTreeObserver;

class GlobalLayoutHider implements ViewTreeObserver.OnGlobalLayoutListener {
    final MainFragment page;

    GlobalLayoutHider(MainFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onGlobalLayout() {
        page.boostAnimView.setVisibility(View.INVISIBLE);
        page.scheduleCpuRefresh();
        page.dashView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
