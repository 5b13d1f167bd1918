/*
 * Applies a festival show-or-hide request on the UI thread. When show is set and FestivalManager
 * reports an active festival, it inflates the fragment's festival stub, hides both the gif and the
 * image, hands them to FestivalManager.showHome and reports a page event. Otherwise it hides the
 * festival container and the gif.
 */
package com.ralrobex.spaceplus.main.home;

import android.view.View;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.main.festival.FestivalManager;

class FestivalVisibilityTask implements Runnable {
	final FestivalEventSubscriber subscriber;
	final boolean show;

	FestivalVisibilityTask(FestivalEventSubscriber subscriber, boolean show) {
		this.subscriber = subscriber;
		this.show = show;
	}

	@Override
	public void run() {
		// The hide branch runs whenever show is false or no festival is active, so the icon also
		// goes away once FestivalManager stops reporting a festival.
		if (show && FestivalManager.getInstance().isFestivalActive()) {
			subscriber.fragment.inflateFestivalView();
			if (subscriber.fragment.festivalView != null) {
				subscriber.fragment.festivalView.setVisibility(View.VISIBLE);
			}
			subscriber.fragment.festivalGif.setVisibility(View.GONE);
			subscriber.fragment.festivalImage.setVisibility(View.GONE);
			FestivalManager.getInstance().showHome(subscriber.fragment.getContext(), subscriber.fragment.festivalGif,
					subscriber.fragment.festivalImage);
			PageEvent event = new PageEvent(subscriber.fragment.getEntrys(), "1007", "1", "");
			DataReporter.getInstance().report(event);
		} else {
			if (subscriber.fragment.festivalView != null) {
				subscriber.fragment.festivalView.setVisibility(View.GONE);
			}
			if (subscriber.fragment.festivalGif != null) {
				subscriber.fragment.festivalGif.setVisibility(View.GONE);
			}
		}
	}
}
