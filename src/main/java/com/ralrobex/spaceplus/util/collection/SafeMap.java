package com.ralrobex.spaceplus.util.collection;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A map that several threads may use at once. Putting a null value removes the key (the
 * concurrent map holds no nulls); a null key reads as absent.
 */
public class SafeMap<K, V> extends ConcurrentHashMap<K, V> {

    @Override
    public V put(K key, V value) {
        if (key == null) {
            return null;
        }
        if (value == null) {
            return remove(key);
        }
        return super.put(key, value);
    }

    @Override
    public V get(Object key) {
        return key == null ? null : super.get(key);
    }
}
