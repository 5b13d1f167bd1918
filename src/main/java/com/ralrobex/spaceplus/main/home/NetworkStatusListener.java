/*
 * Reacts to network status changes for the home page. When the network is unreachable it hides the
 * festival view and GIF. Any other status lets the fragment update its network state.
 */
package com.ralrobex.spaceplus.main.home;

import android.view.View;

import com.ralsadex.framework.network.NetworkHelper;

class NetworkStatusListener implements NetworkHelper.NetworkInductor {
    final MainFragment page;

    NetworkStatusListener(MainFragment fragment) {
        this.page = fragment;
    }

    @Override
    public void onNetworkChanged(NetworkHelper.NetworkStatus status) {
        if (status == NetworkHelper.NetworkStatus.NetworkNotReachable) {
            // The null checks let this run even when either festival view has not been set on the
            // fragment.
            if (page.festivalView != null) {
                page.festivalView.setVisibility(View.GONE);
            }
            if (page.festivalGif != null) {
                page.festivalGif.setVisibility(View.GONE);
            }
        } else {
            page.updateNetworkState();
        }
    }
}
