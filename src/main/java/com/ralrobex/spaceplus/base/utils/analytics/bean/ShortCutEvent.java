/*
 * Builds a space_shortcut event from fields that can be filled in stages: the two-argument
 * constructor sets the device and type, and only the setters fill name and pkgname. toJson reads
 * the fields as they are when it is called, so any field never set goes to the json helper as
 * null.
 */
package com.ralrobex.spaceplus.base.utils.analytics.bean;

import com.ralrobex.spaceplus.base.utils.analytics.AnalyticsEvent;

/**
 * A home-screen shortcut made ("1") or failed ("2"): the device, the shortcut's name and package.
 */
public class ShortCutEvent extends AnalyticsEvent {
    public static final String EVENT_NAME = "space_shortcut";

    public String deviceId;
    public String name;
    public String pkgname;
    public String type;

    /**
     * Leaves all four fields null until the setters run.
     */
    public ShortCutEvent() {
    }

    public ShortCutEvent(String deviceId, String type) {
        this.deviceId = deviceId;
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toJson() {
        return json(EVENT_NAME, "deviceid", deviceId, "name", name, "pkgname", pkgname, "type", type);
    }
}
