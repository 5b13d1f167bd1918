/*
 * Receives the list position whose ad request finished loading or failed.
 */
package com.ralrobex.spaceplus.ad;

public interface AdListener2 {
    void onAdLoaded(int position);
    void onAdFailed(int position);
}
