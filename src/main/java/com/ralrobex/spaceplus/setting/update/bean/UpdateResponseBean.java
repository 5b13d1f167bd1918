package com.ralrobex.spaceplus.setting.update.bean;

/**
 * The server's answer to the update request: code "0" and the latest version.
 */
public class UpdateResponseBean {
    public String code;
    public UpdateBean data;
}
