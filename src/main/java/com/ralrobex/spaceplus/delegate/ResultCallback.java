package com.ralrobex.spaceplus.delegate;

/**
 * Receives what an action delegate hands back.
 */
public interface ResultCallback {
    void onResult(Object... results);
}
