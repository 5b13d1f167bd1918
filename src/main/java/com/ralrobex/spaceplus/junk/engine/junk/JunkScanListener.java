package com.ralrobex.spaceplus.junk.engine.junk;

/**
 * Receives every event of the engine wrapper: the message code, its two numbers and its object.
 */
public interface JunkScanListener {
    void dispatchEvent(int msg, int param1, int param2, Object object);
}
