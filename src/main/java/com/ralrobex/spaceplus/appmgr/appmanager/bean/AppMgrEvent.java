package com.ralrobex.spaceplus.appmgr.appmanager.bean;

/**
 * Payload of the "event_appmgr" topic (NotificationCenter). type 0: a result; 1: the installed
 * apps' size lookup started (AppMgrCache), count apps, accessibilityEnabled when there is any to
 * uninstall; 2: the quick-uninstall float view has finished.
 */
public class AppMgrEvent {
    public int type;
    public int result;
    public boolean accessibilityEnabled;
    public int count;
}
