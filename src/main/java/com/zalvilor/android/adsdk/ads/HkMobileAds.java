package com.zalvilor.android.adsdk.ads;

import android.content.Context;
import android.text.TextUtils;

import com.zalvilor.android.adsdk.ads.net.ErrorListener;
import com.zalvilor.android.adsdk.ads.net.NetError;
import com.zalvilor.android.adsdk.ads.net.ResponseListener;
import com.zalvilor.android.adsdk.ads.request.AdConfigInitializer;
import com.zalvilor.android.adsdk.ads.util.Logger;
import com.zalvilor.android.adsdk.ads.util.SharedPrefs;
import com.ralsadex.mediator.config.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Starts the SDK: keeps the app id and fetches the ad config of the app's placements from the ad
 * server whose address the "initUrl" setting holds (none is built in: without it no config is
 * fetched and ads stay off). The answer, a JSON object, may carry "space" (per placement: waitTime,
 * isJoinNextRandomFailed, sdk), "repoUrl", "getadUrl" and "getadFreq"; each one present is stored.
 */
public class HkMobileAds {

    public static final String KEY_INIT_URL = "initUrl";

    public static void initialize(Context context, String appId, String... unitIds) {
        final Context appContext = context.getApplicationContext();
        SharedPrefs.putString(appContext, "app_id", appId);
        String initUrl = SharedPrefs.getString(appContext, KEY_INIT_URL, "");
        if (TextUtils.isEmpty(initUrl)) {
            Logger.forceWarn("no ad server set, the ad config is not fetched");
            return;
        }
        AdConfigInitializer request = new AdConfigInitializer(appId, 0, 0);
        Map<String, String> params = new HashMap<>();
        params.put("spaceIds", TextUtils.join(",", unitIds));
        request.setParams(params);
        request.start(appContext, initUrl, new ResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                saveConfig(appContext, response);
            }
        }, new ErrorListener() {
            @Override
            public void onError(NetError error) {
                Logger.forceWarn("ad config request failed: %1$s", error.getMessage());
            }
        });
    }

    static void saveConfig(Context context, String response) {
        JSONObject root = JsonHelper.parseObject(response);
        if (root == null) {
            Logger.forceWarn("ad config is not JSON");
            return;
        }
        for (String key : new String[]{"space", "repoUrl", "getadUrl"}) {
            if (root.has(key)) {
                SharedPrefs.putString(context, key, JsonHelper.optString(root, key));
            }
        }
        if (root.has("getadFreq")) {
            SharedPrefs.putInt(context, "getadFreq", JsonHelper.optInt(root, "getadFreq"));
        }
    }

    /**
     * Whether an ad config with at least one placement is stored.
     */
    public static boolean isInitConfigSuccess(Context context) {
        JSONObject space = JsonHelper.parseObject(SharedPrefs.getString3(context, "space", ""));
        return space != null && space.length() > 0;
    }
}
