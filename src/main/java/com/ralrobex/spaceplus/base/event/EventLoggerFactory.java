/*
 * Maps a logger type to an EventLogger: type 1 gives the Facebook logger, and any other type
 * returns null.
 */
package com.ralrobex.spaceplus.base.event;

import android.content.Context;

public class EventLoggerFactory {

    public static EventLogger create(int type, Context context) {
        EventLogger logger = null;
        if(type == 1) {
            logger = new FacebookEventLogger(context);
        }
        return logger;
    }

}
