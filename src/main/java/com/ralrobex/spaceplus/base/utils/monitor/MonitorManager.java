/*
 * Keeps a single process-wide list of (event id, listener) pairs. addListener appends to it, and
 * triggerMonitor calls the matching pairs synchronously on the caller's thread.
 */
package com.ralrobex.spaceplus.base.utils.monitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands device events (package added and removed) to the listeners registered for them.
 */
public class MonitorManager {
    public static final int PACKAGE_ADDED = 1;
    public static final int PACKAGE_REMOVED = 2;

    private static final MonitorManager instance = new MonitorManager();

    /**
     * Copy-on-write, so a listener may add a registration while triggerMonitor is looping; the
     * running loop keeps iterating its own snapshot and does not call the new listener.
     */
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public static MonitorManager getInstance() {
        return instance;
    }

    public void addListener(int msgId, PackageMonitorListener listener) {
        // A null listener is dropped quietly. Adding the same listener twice for one id makes it
        // run twice, because nothing removes duplicates.
        if (listener != null) {
            registrations.add(new Registration(msgId, listener));
        }
    }

    /** Calls every listener registered for msgId, in registration order, on this thread. */
    public void triggerMonitor(int msgId, Object sender, Object data) {
        for (Registration r : registrations) {
            if (r.msgId == msgId) {
                // The listener's int status is thrown away here.
                r.listener.onMonitorEvent(msgId, sender, data);
            }
        }
    }

    private static class Registration {
        final int msgId;
        final PackageMonitorListener listener;

        Registration(int msgId, PackageMonitorListener listener) {
            this.msgId = msgId;
            this.listener = listener;
        }
    }
}
