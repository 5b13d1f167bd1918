package com.ralrobex.spaceplus.base.db;

/**
 * Tells after a CacheDatabase query whether the key was stored (its value may still be null).
 */
public class CacheState {

    private boolean found;

    void setFound(boolean found) {
        this.found = found;
    }

    public boolean isFound() {
        return found;
    }
}
