// Stand-in for the Google Mobile Ads mediation API (ad network SDK): types only.
package com.google.ads.mediation;

/** Base of the parameters a mediation network receives from the server. */
public abstract class MediationServerParameters {
}
