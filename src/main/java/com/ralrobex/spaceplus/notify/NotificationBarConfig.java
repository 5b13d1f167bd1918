/*
 * Supplies shared notification-bar colors from cloud-delivered settings and falls back to fixed
 * defaults. Subclasses inherit getPrefs, which opens the "cloud_contrl_common" preferences and
 * loads the cloud config on first use. The color getters call loadConfig themselves, so they also
 * work before getPrefs is ever called.
 */
package com.ralrobex.spaceplus.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.main.prefs.PrefsBase;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlNoticeBarBean;
import com.ralrobex.spaceplus.util.CloudControlManager;

public abstract class NotificationBarConfig extends PrefsBase{
    private SharedPreferences prefs;
    public CloudControlNoticeBarBean cloudConfig;

    @Override
    public SharedPreferences getPrefs(){
        if(prefs == null){
            prefs = SpaceApplication.getContext().getSharedPreferences("cloud_contrl_common",Context.MODE_PRIVATE);
            loadConfig();
        }
        return prefs;
    }

    public void loadConfig(){
        // Caches the first non-null config; while the manager returns null, each call asks again.
        if(cloudConfig==null){
            cloudConfig = CloudControlManager.getInstance().getNoticeBarConfig();
        }
    }
    
    public CloudControlNoticeBarBean.NoticeBarCommonBean getCommonConfig(){
        loadConfig();
        if(cloudConfig!=null)return cloudConfig.common;
        return null;
    }

    /**
     * Falls back to "#2c2c2c" when there is no config, no common section or an empty color; the
     * string is not checked as a color here, and callers parse it.
     */
    public String getTextColor(){
        CloudControlNoticeBarBean.NoticeBarCommonBean commonBean = getCommonConfig();
        String textColor = "#2c2c2c";
        if(commonBean!=null && !TextUtils.isEmpty(commonBean.textColor)){
            textColor=commonBean.textColor;
        }
        if(TextUtils.isEmpty(textColor)){
            textColor="#2c2c2c";
        }
        return textColor;
    }

    /**
     * Same fallback rules as getTextColor, with "#ffffff" as the default.
     */
    public String getBackgroundColor(){
        CloudControlNoticeBarBean.NoticeBarCommonBean commonBean = getCommonConfig();
        String bg_color = "#ffffff";
        if(commonBean!=null && !TextUtils.isEmpty(commonBean.bgColor)){
            bg_color=commonBean.bgColor;
        }
        if(TextUtils.isEmpty(bg_color)){
            bg_color="#ffffff";
        }
        return bg_color;
    }
}
