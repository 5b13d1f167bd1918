/*
 * Callback that CacheManager calls with the Context passed to its notifyListeners method.
 */
package com.ralrobex.spaceplus.cache;

import android.content.Context;

public interface CacheListener {
    void onCacheReady(Context ctx);
}
