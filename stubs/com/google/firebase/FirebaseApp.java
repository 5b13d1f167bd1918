/*
 * Stand-in for the Firebase app registry (the SDK is not available). Apps are kept by name in the
 * private static map that the app's DefaultFirebaseApp reaches by reflection ("zzaTZ").
 */
package com.google.firebase;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    private static final Map<String, FirebaseApp> zzaTZ = new HashMap<>();

    private final Context context;

    private final String name;

    private final FirebaseOptions options;

    protected FirebaseApp(Context context, String name, FirebaseOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }
}
