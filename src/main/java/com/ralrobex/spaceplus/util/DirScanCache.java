/*
 * Caches directory listings keyed by normalized path, so repeated scans of the same folder skip
 * the file system. initCache must run before lookup will use the cache; until then, or when the
 * computed size is 0, lookup lists the directory directly on every call. Entries are soft
 * references in an access-ordered LinkedHashMap, so both the size bound and the garbage collector
 * can drop them, and all map access goes through lock. resetCache returns to the uninitialized
 * state, after which initCache recomputes the size from current memory.
 */
package com.ralrobex.spaceplus.util;

import android.app.ActivityManager;
import android.content.Context;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;
import com.ralrobex.spaceplus.junk.engine.util.ListDirFilter;
import com.ralrobex.spaceplus.junk.engine.util.ListDirResult;

import java.lang.ref.SoftReference;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class DirScanCache {
    private static final int INVALID_CACHE_SIZE = -1;
    private static int maxCacheSize = INVALID_CACHE_SIZE;
    // Access-ordered map that drops the least recently used entries
    private static Map<String, SoftReference<CachedDirResult>> cache =
            new LinkedHashMap<String, SoftReference<CachedDirResult>>(200, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<String, SoftReference<CachedDirResult>> eldest) {
                    // With maxCacheSize 500, the put that makes 501 entries removes the entry that
                    // was read or written least recently.
                    return size() > maxCacheSize;
                }
            };
    private static Object lock = new Object();
    private static boolean initialized = false;

    public static void initCache() {
        // The unlocked check skips the lock once a size is set; the check is repeated inside the
        // lock so that only one caller clears and sizes the cache.
        if (maxCacheSize != INVALID_CACHE_SIZE) {
            return;
        }
        synchronized (lock) {
            if (maxCacheSize == INVALID_CACHE_SIZE) {
                clearCache();
                initialized = true;
                computeMaxCacheSize();
            }
        }
    }

    public static void resetCache() {
        synchronized (lock) {
            maxCacheSize = INVALID_CACHE_SIZE;
            initialized = false;
            clearCache();
        }
    }

    private static void clearCache() {
        Collection<SoftReference<CachedDirResult>> values = cache.values();
        for (SoftReference<CachedDirResult> v : values) {
            if (v == null) {
                continue;
            }
            CachedDirResult res = v.get();
            if (res == null) {
                continue;
            }
            // Each result that is still reachable is released before the map is emptied; entries
            // the collector has already cleared are skipped.
            res.release();
        }
        values.clear();
        cache.clear();
    }

    public static ListDirResult lookup(String basePath) {
        return lookup(basePath, null);
    }

    public static ListDirResult lookup(String basePath, ListDirFilter filter) {
        if (!initialized || maxCacheSize <= 0) {
            return FileSizeCalculator.listDir(basePath, filter);
        }
        basePath = PathUtils.formatPath(basePath);
        String key = StringFormatUtils.toKey(basePath);
        CachedDirResult cachedContainer = null;
        synchronized (lock) {
            // The hit is copied inside the lock because filter prunes its instance in place;
            // returning the cached object would let one caller's filter remove paths for later
            // callers.
            if (cache.containsKey(key)) {
                SoftReference<CachedDirResult> result = cache.get(key);
                CachedDirResult cached = null;
                if (result != null) {
                    cached = result.get();
                }
                if (cached != null) {
                    cachedContainer = new CachedDirResult(cached);
                }
            }
        }

        if (cachedContainer == null) {
            // The directory is listed without a filter so that the cached entry holds every path
            // and can serve later callers with any filter.
            ListDirResult result = FileSizeCalculator.listDir(basePath, (ListDirFilter) null);
            if (result == null) {
                return null;
            }
            // Listings of more than 500 entries are never cached. The raw result is returned when
            // no filter is given; otherwise it is released and the directory is listed again with
            // the filter.
            if (result.getCount() > 500) {
                if (filter == null) {
                    return result;
                } else {
                    result.release();
                    result = FileSizeCalculator.listDir(basePath, filter);
                    return result;
                }
            }
            cachedContainer = new CachedDirResult();
            cachedContainer.mergeFrom(result);
            result.release();
            synchronized (lock) {
                // A second copy is stored so that filtering cachedContainer below leaves the
                // cached entry whole.
                cache.put(key, new SoftReference<>(new CachedDirResult(cachedContainer)));
            }
        }
        return cachedContainer.filter(basePath, filter);
    }

    /**
     * Takes the memory class in MB, subtracts the heap already allocated in MB, sets 0 (caching
     * off) when fewer than 8 remain, and otherwise allows (remaining - 3) * 20 entries, capped at
     * 500. Example: memory class 32 with 20 MB allocated leaves 12, so 9 * 20 = 180. With 26 MB
     * allocated, 6 is under 8, so the size is 0. Memory class 192 with 40 MB allocated gives 2980,
     * capped to 500. Once a size is set it is returned unchanged.
     */
    static int computeMaxCacheSize() {
        if (maxCacheSize != INVALID_CACHE_SIZE) {
            return maxCacheSize;
        }
        ActivityManager am = (ActivityManager) SpaceApplication.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        int max = am.getMemoryClass();
        int allocated = (int) (Runtime.getRuntime().totalMemory() / 1024 / 1024);
        max -= allocated;
        if (max < 8) {
            maxCacheSize = 0;
            return maxCacheSize;
        }
        max -= 3;
        int result = max * 20;
        if (result > 500) {
            result = 500;
        }
        maxCacheSize = result;
        return maxCacheSize;
    }
}
