/*
 * Builds a visit-advert card from any recommendation card by copying all twelve base fields as
 * references, so its strings are the same objects as the source's.
 */
package com.ralrobex.spaceplus.setting.recommend.bean;

public class AdvertiseVisitItem extends RecommendDisplayBean {

	public AdvertiseVisitItem(RecommendDisplayBean bean) {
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
