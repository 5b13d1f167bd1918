package com.ralrobex.spaceplus.base.event;

/**
 * Receives named app events (EventLoggerFactory makes one).
 */
public interface EventLogger {
    void onEvent(String event);
}
