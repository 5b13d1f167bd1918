/*
 * Implements the Facebook ad listener with empty click, load and error callbacks, so every event
 * it receives is ignored.
 */
package com.ralsadex.mediator.implAdapter.facebook;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public class FaceBookEventForwarder implements AdListener {

	@Override
	public void onAdClicked(Ad ad) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError error) {
	}
}
