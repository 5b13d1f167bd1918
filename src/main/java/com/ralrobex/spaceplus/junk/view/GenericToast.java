package com.ralrobex.spaceplus.junk.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A toast shown for a given number of milliseconds (up to 2 s short, longer long).
 */
public class GenericToast {
    public static Toast makeText(Context context, CharSequence text, int durationMillis) {
        return Toast.makeText(context.getApplicationContext(), text,
                durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }
}
