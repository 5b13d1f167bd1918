/*
 * Checks over Wi-Fi, at most once per interval, for newer cloud database files and downloads each
 * one whose version is ahead of the stored one. The last check time is kept in a private
 * preferences file and read by isCheckDue. run always ends by setting the passed strategy to
 * FINISH, whether or not a check happened.
 */
package com.ralrobex.spaceplus.base.strategy;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.version.VersionStore;
import com.ralrobex.spaceplus.base.db.clouddatabase.bean.UpdateDbBean;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.FileDownloader;
import com.ralrobex.spaceplus.update.UpdateDbFetcher;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.network.NetworkHelper;
import com.ralsadex.mig.commonframework.core.ConfigKeys;

public class UpdateDbStrategy extends CacheStrategy {

    private static final String TAG = UpdateDbStrategy.class.getSimpleName();

    /**
     * Parent folder of a database path, which is the app's databases directory. The file name
     * given serves only to reach that folder.
     */
    private static final String mCachePath = SpaceApplication.getInstance().getDatabasePath("123").getParent();

    /**
     * One minute in debug builds, otherwise 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
     */
    private static int checkIntervalMs = ConfigKeys.isDebugBuild() ? 60000 : 24 * 60 * 60 * 1000; // 默认1天

    private SharedPreferences prefs = SpaceApplication.getInstance().getSharedPreferences("db_conn_sp_name", Context.MODE_PRIVATE);

    @Override
    public void run(CacheStrategy strategy) {
        if(NetworkHelper.sharedHelper().isWifiActive() && isCheckDue()) {
            UpdateDbBean updateDbBean = null;
            UpdateDbFetcher fetcher = new UpdateDbFetcher();
            boolean checkedReset = false;
            try {
                updateDbBean = fetcher.fetch();
            } catch (Exception e) {
                checkedReset = true;
                if(DebugUtils.isDebug()) {
                    NLog.printStackTrace(e);
                }
            }
            if(updateDbBean == null || updateDbBean.data == null) {

            } else {
                for(UpdateDbBean.DataBean data : updateDbBean.data) {
                    // Downloads only when the fetched versionId compares strictly greater than the
                    // stored version of the same type. An equal version is skipped.
                    if(data.versionId.compareTo(VersionStore.getInstance().getVersion(data.versionType)) > 0) {
                        if(DebugUtils.isDebug()) {
                            NLog.i(TAG, "准备下载 "+data.versionType+" url: "+data.url);
                        }
                        FileDownloader.download(SpaceApplication.getContext(), mCachePath, 1, data);
                        checkedReset = true;
                    } else {
                        if(DebugUtils.isDebug()) {
                            NLog.i(TAG, "不需要下载 "+data.versionType+" url: "+data.url);
                        }
                    }
                }
            }
            // The check time is saved only when the fetch succeeded and nothing was downloaded, so
            // after a failed fetch or a download the next run checks again.
            if(!checkedReset) {
                prefs.edit().putLong("lately_net_time", System.currentTimeMillis()).apply();
            }
        }
        strategy.setState(StateValue.FINISH);
    }

    private boolean isCheckDue() {
        // Due once more than the interval has passed since the saved time. With no saved time, the
        // default of 0 makes the first check due at once.
        return System.currentTimeMillis() - prefs.getLong("lately_net_time", 0) > checkIntervalMs;
    }
}
