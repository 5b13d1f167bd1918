/*
 * Fetches the cloud control configuration once, on whichever thread runs it, and copies each
 * section of a successful response into CloudControlManager. A response counts only when it is
 * non-null, has a body whose code is "0" and carries a data object; otherwise nothing is stored.
 * Each section's setter is called only when that section is present, so a partial response updates
 * only what it contains. Exceptions are caught and printed rather than leaving the task.
 */
package com.ralrobex.spaceplus.main;

import com.ralrobex.spaceplus.ModuleCalls;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.cloud.CloudControlApi;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlResponseBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.mig.commonframework.core.DeviceInfo;

import retrofit2.Response;

final class CloudConfigTask implements Runnable {
    @Override
    public void run() {
        CloudControlApi api = CloudControlApi.getInstance();
        try {
            CloudControlResponseBean responseBean;
            Response<CloudControlResponseBean> response = api.fetchConfig();

            // A null Response means there is no result to read, so the task returns before
            // touching the body.
            if (response == null) {
                return;
            }
            responseBean = response.body();
            if (DebugUtils.isDebugMode()) {
                NLog.d("SplashActivity", "getNotifyBarCtrlCongifInfoNew responseBean = %s",
                        responseBean);
            }
            // Writing "0".equals(code) makes a null code fail the test instead of throwing.
            if (responseBean != null && "0".equals(responseBean.code)) {

                if (responseBean.data == null) {
                    return;
                }

                // The update time and the device country code are recorded only when all four of
                // display, noticeBar, popupWindow and wording arrived, so a response missing any
                // of them does not refresh them here.
                if (responseBean.data.display != null && responseBean.data.noticeBar != null &&
                        responseBean.data.popupWindow != null && responseBean.data.wording !=
                        null) {
                    CloudControlManager.getInstance().setLastUpdate(System.currentTimeMillis());
                    String country = DeviceInfo.getCountryCode(SpaceApplication.getAppContext());
                    CloudControlManager.getInstance().setCountryCode(country);
                }

                if (responseBean.data.display != null) {
                    CloudControlManager.getInstance().setDisplayConfig(responseBean.data.display);
                }

                if (responseBean.data.noticeBar != null) {
                    CloudControlManager.getInstance()
                            .setNoticeBarConfig(responseBean.data.noticeBar);
                }

                if (responseBean.data.popupWindow != null) {
                    CloudControlManager.getInstance()
                            .setPopupWindowConfig(responseBean.data.popupWindow);
                    // The one-key speed part of the popup section is also forwarded to
                    // ModuleCalls, on top of being stored with the popup config.
                    if (responseBean.data.popupWindow.oneKeySpeed != null) {
                        ModuleCalls.sendOneKeySpeedConfig(responseBean.data.popupWindow.oneKeySpeed);
                    }
                }

                if (responseBean.data.wording != null) {
                    CloudControlManager.getInstance().setWordingConfig(responseBean.data.wording);
                }

                if (responseBean.data.setting != null) {
                    CloudControlManager.getInstance().setSettingConfig(responseBean.data.setting);
                }

                if (responseBean.data.rubbish != null) {
                    CloudControlManager.getInstance().setRubbishConfig(responseBean.data.rubbish);
                }

                if (responseBean.data.autoacceleration != null) {
                    CloudControlManager.getInstance().setAutoAccelerationConfig(responseBean.data.autoacceleration);
                }

                if(responseBean.data.lockscreen !=null){
                    CloudControlManager.getInstance().setLockScreenConfig(responseBean.data.lockscreen);
                }
            }

        } catch (Exception e) {
            // An exception from the fetch or from any setter stops the remaining updates and is
            // only printed; sections set before the failure are not undone.
            e.printStackTrace();
        }

    }
}
