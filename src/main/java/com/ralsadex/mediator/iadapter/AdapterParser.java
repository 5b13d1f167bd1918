/*
 * Turns a JSON array of platform entries into PlatformAlg objects, and maps an entry to the
 * parameters its platform expects. parse reads id, appKey, spaceKey and weight from each element
 * through JsonHelper, so missing fields become 0 or an empty string. It stores spaceKey as the
 * unid. The two build methods compare the entry's id with the ids in HawkAdPlatform.PlatForms and
 * put the unid under that platform's key.
 */
package com.ralsadex.mediator.iadapter;

import com.ralsadex.mediator.HawkAdPlatform;
import com.ralsadex.mediator.config.JsonHelper;
import com.ralsadex.mediator.config.PlatformAlg;
import com.ralsadex.mediator.config.PlatformAlgBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdapterParser {

    private static Map<String, PlatformAlg> cache = new HashMap<>();

    public static List<PlatformAlg> parse(String content) {
        // 内容格式：[{"id":1,"appKey":"key","spaceKey":"spaceKey","weight":30},{"id":2,"appKey":"key","spaceKey":"spaceKey","weight":70}]
        JSONArray array = JsonHelper.parseArray(content);
        return parse(array);
    }

    private static List<PlatformAlg> parse(JSONArray array) {
        List<PlatformAlg> algs = new ArrayList<>();
        // Text that is not a JSON array makes array null, so the loop does not run and an empty
        // list is returned.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject objChild = JsonHelper.optJSONObject(array, i);
            if (objChild == null) {
                // A single element that is not an object discards every entry parsed so far and
                // makes the result null, so callers must handle both null and an empty list.
                algs = null;
                break;
            }
            int id = JsonHelper.optInt(objChild, "id");
            String appKey = JsonHelper.optString(objChild, "appKey");
            String unid = JsonHelper.optString(objChild, "spaceKey");
            int weight = JsonHelper.optInt(objChild, "weight");
            // 构建对象
            PlatformAlg alg = new PlatformAlgBuilder()
                    .setId(id)
                    .setAppKey(appKey)
                    .setUnid(unid)
                    .setWeight(weight)
                    .build();
            algs.add(alg);
        }
        return algs;
    }

    public static Map<String, String> buildPlacementParams(PlatformAlg alg) {
        Map<String, String> params = new HashMap<>();
        // Only the ADMOB, FACEBOOK and MOPUB ids get a key; any other id gives an empty map.
        if (HawkAdPlatform.PlatForms.ADMOB.id == alg.getId()) {
            params.put("ad_unit", alg.getUnid());
        } else if (HawkAdPlatform.PlatForms.FACEBOOK.id == alg.getId()) {
            params.put("pubid", alg.getUnid());
        } else if (HawkAdPlatform.PlatForms.MOPUB.id == alg.getId()) {
            params.put("adUnitId", alg.getUnid());
        }
        return params;
    }

    public static Map<String, String> buildLoadParams(PlatformAlg alg) {
        Map<String, String> params = new HashMap<>();
        if (HawkAdPlatform.PlatForms.ADMOB.id == alg.getId()) {
            params.put("ad_unit", alg.getUnid());
        } else if (HawkAdPlatform.PlatForms.FACEBOOK.id == alg.getId()) {
            params.put("pubid", alg.getUnid());
        } else if (HawkAdPlatform.PlatForms.MOPUB.id == alg.getId()) {
            params.put("adUnitId", alg.getUnid());
        }
        return params;
    }

}
