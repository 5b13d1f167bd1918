package com.ralrobex.spaceplus.setting.update.bean;

/**
 * A version of the app on the server: innerVersion is its version code.
 */
public class UpdateBean {
    public int innerVersion;
    public String versionName;
    public String content;
}
