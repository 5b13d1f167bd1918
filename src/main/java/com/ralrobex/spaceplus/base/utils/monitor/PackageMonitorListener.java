package com.ralrobex.spaceplus.base.utils.monitor;

/**
 * Receives the monitor events it was registered for: the event id, who sent it and its data
 * (the broadcast Intent for package events). The return value is a status for the sender.
 */
public interface PackageMonitorListener {
    int onMonitorEvent(int msgId, Object sender, Object data);
}
