package app.start.refresh;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;

/**
 * What follows the start report when the app was opened from a notification: the analytics
 * session starts and the events queued before it are sent.
 */
public class StartRefresher {

    public static void refresh() {
        DataReporter.startSession();
        DataReporter.flushPending();
    }
}
