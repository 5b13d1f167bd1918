/*
 * Initialises the lock screen from either a plain context or the application object, each by a
 * single call to LockScreen.init.
 */
package app.shortcut;

import android.content.Context;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.lock.LockScreen;

public class AppInitializer {

    public static void initWithContext(Context context) {
        LockScreen.init(context);
    }

    public static void initWithApplication(SpaceApplication app) {
        LockScreen.init(app);
    }
}
