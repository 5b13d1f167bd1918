package com.ralrobex.spaceplus.util;

import android.content.Context;

/**
 * ActivityLauncher's launch with page, function and back entries, under this name.
 */
public class Navigator {

    public static void startActivity(Context context, Class<?> cls, String pageEntry, String funEntry, String backKey) {
        ActivityLauncher.startWithResult(context, cls, pageEntry, funEntry, backKey);
    }
}
