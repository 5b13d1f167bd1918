package com.ralrobex.spaceplus.junk;

import java.io.Serializable;

/**
 * An APK file left on the storage by an app that is installed now: its path and size, the app's
 * name and package (iconUri, for its icon).
 */
public class ApkRemainItem implements Serializable {
    public int id;
    public String path;
    public String appName;
    public String iconUri;
    public long size;
    /** Shown stressed in the popup. */
    public boolean highlight;
}
