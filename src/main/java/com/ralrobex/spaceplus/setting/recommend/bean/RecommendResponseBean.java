package com.ralrobex.spaceplus.setting.recommend.bean;

import java.util.ArrayList;

/**
 * The server's answer to the recommended apps request: code "0" on success.
 */
public class RecommendResponseBean {
    public String code;
    public ArrayList<RecommendInfoBean> data;
}
