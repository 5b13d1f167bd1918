package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * An app that the server recommends (kept for the app recommendation cards).
 */
public class RecommendInfoBean {
    public String packageName;
    public String tipName;
    public String icon;
    public String title;
    public String content;
    public String btnContent;
}
