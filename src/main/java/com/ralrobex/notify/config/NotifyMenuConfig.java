package com.ralrobex.notify.config;

/**
 * Display settings of the notification box screens.
 */
public class NotifyMenuConfig {
    private static final NotifyMenuConfig INSTANCE = new NotifyMenuConfig();

    /** Simple mode shows a single demo item on the empty intercepted list instead of five. */
    private boolean simpleMode = false;
    /** Set when the user starts a clean of the intercepted list. */
    private volatile boolean pendingClean;

    public static NotifyMenuConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public void setPendingClean(boolean pendingClean) {
        this.pendingClean = pendingClean;
    }
}
