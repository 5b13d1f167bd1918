package com.ralrobex.spaceplus.appmgr.appmanager.bean;

/**
 * Payload of the "event_appmgr" topic (NotificationCenter). type 0: a result; 1: quick
 * uninstall (accessibility) switched, with the count of apps it concerns; 2: the quick-uninstall
 * float view has finished.
 */
public class AppMgrEvent {
    public int type;
    public int result;
    public boolean accessibilityEnabled;
    public int count;
}
