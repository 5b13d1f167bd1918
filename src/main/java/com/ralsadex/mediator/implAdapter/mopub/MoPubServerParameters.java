/*
 * Holds the MoPub ad unit id that the mediation server supplies under "adUnitId".
 */
package com.ralsadex.mediator.implAdapter.mopub;

import com.google.ads.mediation.MediationServerParameters;

public class MoPubServerParameters extends MediationServerParameters {

	@Parameter(name = "adUnitId")
	public String adUnitId;
}
