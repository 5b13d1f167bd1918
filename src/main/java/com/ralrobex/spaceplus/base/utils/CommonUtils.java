package com.ralrobex.spaceplus.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralrobex.spaceplus.util.ActivityLauncher;

/**
 * Store pages and plain activity starts.
 */
public class CommonUtils {

    /**
     * The package's page in the Play Store app; without that app, the page on the store's web
     * site. referrer is appended to the address as it is ("&referrer=..."), or null.
     */
    public static boolean startGooglePlay(Context context, String packageName, String referrer) {
        String query = "details?id=" + packageName + (referrer == null ? "" : referrer);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
        market.setPackage("com.android.vending");
        if (market.resolveActivity(context.getPackageManager()) != null) {
            return ActivityLauncher.startActivity(context, market);
        }
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + query));
        return ActivityLauncher.startActivity(context, web);
    }

    /** This app's page in the store. */
    public static boolean openStorePage(Context context) {
        return startGooglePlay(context, context.getPackageName(), null);
    }

    public static boolean startActivity(Context context, Intent intent) {
        return ActivityLauncher.startActivity(context, intent);
    }
}
