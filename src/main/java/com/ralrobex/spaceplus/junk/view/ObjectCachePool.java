package com.ralrobex.spaceplus.junk.view;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to a fixed number of released objects for reuse, so that an animation does not
 * allocate a new object each frame.
 */
abstract class ObjectCachePool<T> {
    private final List<T> cache;
    private final int capacity;

    ObjectCachePool(int capacity) {
        this.capacity = capacity;
        this.cache = new ArrayList<T>(capacity);
    }

    /** A released object, or a new one when none is kept. */
    synchronized T acquire() {
        int size = cache.size();
        if (size > 0) {
            return cache.remove(size - 1);
        }
        return create();
    }

    /** Keeps the object for the next acquire, unless the pool is full. */
    synchronized void release(T object) {
        if (object != null && cache.size() < capacity && !cache.contains(object)) {
            cache.add(object);
        }
    }

    protected abstract T create();
}
