package nav.route.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralrobex.spaceplus.util.ActivityLauncher;

/**
 * Opens the main screen by route: with the given intent flags, the action the main screen handles
 * (none when empty), and the page entry and back key that ActivityLauncher records.
 */
public class ActivityRouter {

    private static final String MAIN_ACTIVITY = "com.ralrobex.spaceplus.main.MainActivity";

    public static void openActivity(Context context, int flags, String action, String pageEntry, String backKey) {
        Intent intent = new Intent();
        intent.setClassName(context, MAIN_ACTIVITY);
        intent.setFlags(flags);
        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        ActivityLauncher.launchActivity(context, intent, MAIN_ACTIVITY, pageEntry, backKey);
    }
}
