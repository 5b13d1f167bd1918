package com.ralsadex.mediator.implAdapter.mopub;

import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.m;

public class MoPubServerParameters extends MediationServerParameters {

	/**
	 * The annotation key "adUnitId" matches the public field's name.
	 */
	@m(a = "adUnitId")
	public String adUnitId;
}
