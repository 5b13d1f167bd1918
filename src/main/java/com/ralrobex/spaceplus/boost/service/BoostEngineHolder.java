package com.ralrobex.spaceplus.boost.service;

/**
 * Whether the background (service) boost may run: paused and resumed by BoostCommandReceiver's
 * service_boost_action.
 */
public class BoostEngineHolder {
    private static final BoostEngineHolder instance = new BoostEngineHolder();
    private volatile boolean paused;

    public static BoostEngineHolder getInstance() {
        return instance;
    }

    public void pauseServiceBoost() {
        paused = true;
    }

    public void resumeServiceBoost() {
        paused = false;
    }

    public boolean isServiceBoostPaused() {
        return paused;
    }
}
