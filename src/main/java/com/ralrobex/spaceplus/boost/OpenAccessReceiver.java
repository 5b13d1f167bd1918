/*
 * Listens for the intent_open_access_success broadcast. When the owning BoostActivity has a
 * jumpToAccessType other than -1, it opens the accessibility settings and sets accessOpened; null
 * intents and other actions are ignored.
 */
package com.ralrobex.spaceplus.boost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OpenAccessReceiver extends BroadcastReceiver
{
    final BoostActivity activity;
    OpenAccessReceiver(BoostActivity activity) {
        this.activity=activity;
    }
    @Override public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        if ("intent_open_access_success".equals(intent.getAction())) {
            if (activity.jumpToAccessType != -1) {
                activity.openAccessibilitySetting(context);
                activity.accessOpened = true;
            }
        }
    }
}
