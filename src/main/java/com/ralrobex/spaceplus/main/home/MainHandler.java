/*
 * Holds the fragment weakly and, on message 1, runs refreshDashData and sends message 1 again
 * after 5000 ms. The loop ends once the fragment is collected or no longer added.
 */
package com.ralrobex.spaceplus.main.home;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class MainHandler extends Handler {
	private WeakReference<MainFragment> fragmentRef;

	public MainHandler(MainFragment fragment) {
		fragmentRef = new WeakReference<>(fragment);
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
			case 1:
			{
				MainFragment fragment = fragmentRef.get();
				// refresh the dash data every 5 seconds
				if (fragment != null && fragment.isAdded()) {
					fragment.refreshDashData();
					sendEmptyMessageDelayed(1, 5000L);
				}
				break;
			}
			default:
				break;
		}
	}
}
