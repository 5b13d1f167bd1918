/*
 * Background service that receives the PendingIntents built for quick bar items and passes their
 * extras to QuickClickHandler. Being an IntentService, it handles queued intents one at a time on
 * a worker thread and stops when the queue is empty.
 */
package com.ralrobex.spaceplus.notify.quick.task;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.notify.quick.actions.QuickClickHandler;

public class QuickNotifyService extends IntentService {
	public QuickNotifyService() {
		super(QuickNotifyService.class.getSimpleName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (intent != null) {
				dispatchIntent(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private void dispatchIntent(final Intent intent) throws Exception {
		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				// A missing type reads as 0 and, like any value other than 11, is ignored.
				int fix = extras.getInt("service_check_type", 0);
				switch (fix) {
					case 11:
						try {
							QuickClickHandler.handleExtra(extras);
						} catch (Exception e) {
							e.printStackTrace();
						}

						break;
				}

			}
		}
	}
}
