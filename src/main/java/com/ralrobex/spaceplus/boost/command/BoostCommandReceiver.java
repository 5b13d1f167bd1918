/*
 * Turns a service boost command into engine calls. Only commandType 200 with an extras bundle is
 * handled, reading "service_boost_action": 1 resumes and 2 pauses the service boost on
 * BoostEngineHolder. Any other value, including the default 0 for a missing key, does nothing.
 */
package com.ralrobex.spaceplus.boost.command;

import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.boost.service.BoostEngineHolder;

public class BoostCommandReceiver {

    public static void handleServiceBoostAction(int commandType, Intent intent) {
        if (commandType == 200 && intent != null) {
            Bundle data = intent.getExtras();
            if (data != null) {
                int action = data.getInt("service_boost_action", 0);

                switch (action) {
                    case 1:
                        BoostEngineHolder.getInstance().resumeServiceBoost();
                        break;
                    case 2:
                        BoostEngineHolder.getInstance().pauseServiceBoost();
                        break;
                }
            }
        }
    }
}
