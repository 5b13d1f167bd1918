package com.ralrobex.spaceplus.setting.privacy.bean;

/**
 * The server's answer to the privacy request: code "0" on success and data, the policy page URL.
 */
public class PrivacyResponseBean {
    public String code;
    public String data;
}
