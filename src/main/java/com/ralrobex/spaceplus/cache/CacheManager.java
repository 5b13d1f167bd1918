/*
 * Keeps one process-wide list of CacheListener objects in a static instance and, when
 * notifyListeners runs, hands the given Context to each listener in the order it was added. Adding
 * the same listener twice gets it called twice.
 */
package com.ralrobex.spaceplus.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    private List<CacheListener> listeners = new ArrayList<>();

    public static void addListener(CacheListener listener) {
        instance.listeners.add(listener);
    }


    public static void notifyListeners(Context ctx) {
        instance.dispatch(ctx);
    }

    private void dispatch(Context ctx) {
        for (CacheListener listener : listeners) {
            listener.onCacheReady(ctx);
        }
    }


}
