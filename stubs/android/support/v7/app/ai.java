/*
 * Stand-in for the ProGuard-renamed NotificationCompat.Builder of the support library (28.0.0,
 * support-compat), with the renamed members the app calls.
 */
package android.support.v7.app;

import android.app.Notification;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

public class ai extends NotificationCompat.Builder {

    @SuppressWarnings("deprecation")
    public ai(Context context) {
        super(context);
    }

    /** setSmallIcon */
    public ai a(int icon) {
        setSmallIcon(icon);
        return this;
    }

    /** setPriority */
    public ai b(int priority) {
        setPriority(priority);
        return this;
    }

    /** setContent */
    public ai a(RemoteViews views) {
        setContent(views);
        return this;
    }

    /** build */
    public Notification a() {
        return build();
    }
}
