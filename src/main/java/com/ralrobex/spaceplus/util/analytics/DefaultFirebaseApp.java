/*
 * Registers a FirebaseApp under the default name when none exists yet. It reads the static app map
 * inside FirebaseApp through reflection and inserts an instance of this subclass built from the
 * app's resources.
 */
package com.ralrobex.spaceplus.util.analytics;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.lang.reflect.Field;
import java.util.Map;

public class DefaultFirebaseApp extends FirebaseApp {

    private static final String TAG = DefaultFirebaseApp.class.getSimpleName();
    String name;

    public void setName(String name) {
        this.name = name;
    }

    protected DefaultFirebaseApp(Context context, String appName, FirebaseOptions options) {
        super(context, appName, options);
    }

    public static void registerDefaultApp(Context appContext) throws Exception {
        try {
            // field.get(null) reads the static field zzaTZ. If that field is absent or
            // inaccessible, the exception is caught below, nothing is registered, and the method
            // returns normally despite its throws clause.
            Field field = Class.forName("com.google.firebase.FirebaseApp").getDeclaredField("zzaTZ");
            field.setAccessible(true);
            Map<String, FirebaseApp> map = (Map<String, FirebaseApp>) field.get(null);
            FirebaseApp app = map.get("[DEFAULT]");
            // An existing default entry is left in place, so repeated calls register at most one
            // app.
            if (app == null) {
                Log.d(TAG, "add [DEFAULT]");
                DefaultFirebaseApp defaultApp = new DefaultFirebaseApp(appContext, "[DEFAULT]", FirebaseOptions.fromResource(appContext));
                // Stores the name in this class's own field, which is separate from the name
                // passed to the superclass.
                defaultApp.setName("[DEFAULT]");
                map.put("[DEFAULT]", defaultApp);
            }
        } catch (Exception e) {
        }
    }
}
