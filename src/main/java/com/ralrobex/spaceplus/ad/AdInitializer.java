/*
 * Initializes the ad SDK and stores the time of each successful initialization in preferences.
 * initIfStale reads that time and retries only when it is more than a minute old.
 */
package com.ralrobex.spaceplus.ad;

import android.content.Context;
import android.util.Log;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.zalvilor.android.adsdk.ads.HkMobileAds;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;

/**
 * 广告初始化工具类.
 */
public class AdInitializer {


    /**
     * Re-initializes when more than 60,000 ms have passed since the stored time. With nothing
     * stored, the default 0 makes the first call always initialize, and a call 30 s after a
     * successful init does nothing.
     */
    public static void initIfStale(Context context) {
        final long initTime = getLastInitTime();
        //是否过期
        if (System.currentTimeMillis() - initTime > 60 * 1000) {
            if (DebugUtils.isDebug()) {
                Log.i("AdverUtil", "ad-preLoad-init config not success--try init again");
            }
            initAds(context);
        }
    }


    public static void initAds(Context context) {
        try {
            // The ad server's address is the string resource ad_init_url.
            SharedPrefs.putString(context, HkMobileAds.KEY_INIT_URL, context.getString(R.string.ad_init_url));
            HkMobileAds.initialize(context, "YOUR_HAWK_APP_ID", "YOUR_AD_UNIT_ID_2", "YOUR_AD_UNIT_ID_1",
            "YOUR_AD_UNIT_ID_3", "YOUR_AD_UNIT_ID_4", "YOUR_AD_UNIT_ID_5");
            // Reached only if initialize returned without throwing, so a failed attempt keeps the
            // old time and the next initIfStale call tries again.
            AdInitializer.saveInitTime();
        } catch (Exception e) {
        }
    }

    private static long getLastInitTime() {
        Object tm = PrefUtil.get("adv_inf", "ini_tm", 0L, 2);
        if (tm != null) {
            return (long) tm;
        }
        return 0;
    }

    private static void saveInitTime() {
        PrefUtil.put("adv_inf", "ini_tm", System.currentTimeMillis(), 2);
    }
}
