package com.ralrobex.spaceplus.base.utils.analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One analytics event: a name ("eventname") and its fields, written out as JSON for DataReporter.
 */
public abstract class AnalyticsEvent {

    public abstract String toJson();

    /**
     * A JSON object from name/value pairs; null values are written as "".
     */
    protected static String json(String eventName, String... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("eventname", eventName);
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                obj.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // put only fails for non-finite numbers or a null name; neither can come here
        }
        return obj.toString();
    }
}
