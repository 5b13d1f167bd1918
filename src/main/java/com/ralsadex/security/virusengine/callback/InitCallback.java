package com.ralsadex.security.virusengine.callback;

/**
 * Result of loading the engine's signature list. Called on the engine's worker thread.
 */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailed();
}
