/*
 * Stand-in for Firebase options (the SDK is not available): the application id read from the
 * app's string resource "google_app_id", if the app has one.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseOptions {

    private final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Null when the app has no "google_app_id" string.
     */
    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        return new FirebaseOptions(context.getString(id));
    }
}
