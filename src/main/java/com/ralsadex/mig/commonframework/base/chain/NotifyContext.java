package com.ralsadex.mig.commonframework.base.chain;

import android.app.Activity;

/**
 * A node of a chain of checks. Each node knows its parent; isAllowed tells whether the chain lets
 * the action through, trigger performs the node's own action, proceed goes on with it and retry
 * decides again and goes on when allowed. A stopped node, and every node above it, no longer
 * proceeds.
 */
public abstract class NotifyContext {

    protected final Activity activity;

    private final NotifyContext parent;

    private volatile boolean stopped;

    public NotifyContext(Activity activity, NotifyContext parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public NotifyContext getParent() {
        return parent;
    }

    public abstract boolean isAllowed();

    public abstract void trigger();

    public void proceed() {
        if (!stopped) {
            trigger();
        }
    }

    public void retry() {
        if (!stopped && isAllowed()) {
            proceed();
        }
    }

    public void stop() {
        stopped = true;
        if (parent != null) {
            parent.stop();
        }
    }
}
