/*
 * Starts ad initialization once the cache reports ready, passing on the context it received.
 */
package com.ralrobex.spaceplus.base.view;

import android.content.Context;

import com.ralrobex.spaceplus.ad.AdInitializer;
import com.ralrobex.spaceplus.cache.CacheListener;

public class ViewInitializer implements CacheListener {
    @Override
    public void onCacheReady(Context context) {
        AdInitializer.initAds(context);
    }
}
