/*
 * Forwards named events to the Facebook app events logger. When the config flag has Facebook
 * disabled at construction, no logger is created and every later event is dropped.
 */
package com.ralrobex.spaceplus.base.event;

import android.content.Context;

import com.facebook.appevents.AppEventsLogger;
import com.ralsadex.mig.commonframework.core.ConfigKeys;

public class FacebookEventLogger implements EventLogger {

    private AppEventsLogger logger;


    public FacebookEventLogger(final Context context) {
        if(ConfigKeys.isFacebookEnabled()) {
            this.logger = AppEventsLogger.newLogger(context);
        }
    }

    @Override
    public void onEvent(String event) {
        if(this.logger != null) {
            this.logger.logEvent(event);
        }
    }


}
