package com.ralrobex.spaceplus.base.db;

/**
 * The value used when the cache holds nothing for a key.
 */
public class FallbackValue {

    private final String value;

    public FallbackValue(String value) {
        this.value = value;
    }

    public String get() {
        return value;
    }
}
