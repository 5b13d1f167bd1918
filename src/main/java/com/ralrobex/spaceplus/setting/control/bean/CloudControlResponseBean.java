package com.ralrobex.spaceplus.setting.control.bean;

import com.google.gson.JsonObject;

/**
 * The server's cloud config reply: code "0" on success, and data with one section per part of the
 * app. The sections that nothing reads yet (display, rubbish, autoacceleration) are kept as the
 * server sent them.
 */
public class CloudControlResponseBean {
    public String code;
    public DataBean data;

    public static class DataBean {
        public JsonObject display;
        public CloudControlNoticeBarBean noticeBar;
        public CloudControlPopWindowBean popupWindow;
        public CloudControlWordingBean wording;
        public CloudControlSettingBean setting;
        public JsonObject rubbish;
        public JsonObject autoacceleration;
        public CloudControlScreenLockBean lockscreen;
    }
}
