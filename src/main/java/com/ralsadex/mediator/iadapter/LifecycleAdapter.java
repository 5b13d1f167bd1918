package com.ralsadex.mediator.iadapter;

/**
 * An adapter that follows its host's resume and pause.
 */
public interface LifecycleAdapter {
    void onResume();

    void onPause();
}
