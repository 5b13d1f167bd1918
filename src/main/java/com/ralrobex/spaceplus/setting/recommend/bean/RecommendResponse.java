package com.ralrobex.spaceplus.setting.recommend.bean;

import java.util.ArrayList;

/**
 * The server's answer to the result page cards request: code "0" on success, and the cards of the
 * page asked for.
 */
public class RecommendResponse {
    public String code;
    public DataBean data;

    public static class DataBean {
        public ArrayList<RecommendDisplayBean> resultPageCardsList;
    }
}
