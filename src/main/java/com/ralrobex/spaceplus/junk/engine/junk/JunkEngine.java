package com.ralrobex.spaceplus.junk.engine.junk;

/**
 * The junk engine's states, and reset, which drops what the engine has found so the next scan
 * starts afresh (a reset asked for during a clean waits for the clean's end).
 */
public interface JunkEngine {

    enum EM_ENGINE_STATUS {
        IDLE,
        SCANNING,
        CLEANING
    }

    static void reset() {
        JunkEngineImpl.getInstance().reset();
    }
}
