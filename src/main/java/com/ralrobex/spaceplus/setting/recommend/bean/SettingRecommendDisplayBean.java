package com.ralrobex.spaceplus.setting.recommend.bean;

/**
 * A card that switches a setting on in place; resultPrompt is the text it shows once the setting
 * is on.
 */
public class SettingRecommendDisplayBean extends RecommendDisplayBean {

    public String resultPrompt = "";

    public SettingRecommendDisplayBean() {
    }

    /**
     * Copies the fields of a server card.
     */
    public SettingRecommendDisplayBean(RecommendDisplayBean bean) {
        this.type = bean.type;
        this.code = bean.code;
        this.contentId = bean.contentId;
        this.icon = bean.icon;
        this.title = bean.title;
        this.content = bean.content;
        this.btnContent = bean.btnContent;
        this.order = bean.order;
        this.language = bean.language;
        this.resultPageType = bean.resultPageType;
        this.iconDefaultId = bean.iconDefaultId;
        this.target = bean.target;
    }
}
