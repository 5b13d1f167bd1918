/*
 * Stores a language tag in private shared preferences and turns it into a Locale, falling back to
 * the system locale when the tag is empty. apply sets that locale as the JVM default and on a
 * given Resources object. install applies it to the application and registers, once per
 * application, a lifecycle callback that applies it to each activity as it is created. Activities
 * already open keep their old configuration.
 */
package com.ralrobex.spaceplus.setting.multilanguage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The language the user picked for the app's texts (prefs "multi_language"; "" follows the
 * system). install() applies it to the application and to every screen created afterwards.
 */
public class LanguageSettings {

    static final String PREFS = "multi_language";
    static final String KEY_LANGUAGE = "language";

    private static Application installedOn;

    public static String getLanguage(Context context) {
        // An unset key reads as "", the value that follows the system.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, "");
    }

    public static void setLanguage(Context context, String language) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, language == null ? "" : language).apply();
    }

    /** Applies the picked language now and to each screen that is created later. */
    public static synchronized void install(Application application) {
        // Applied on every call, so calling install again after setLanguage switches the
        // application's resources to the new choice.
        apply(application, application.getResources());
        // Registering again would add a second callback and apply the locale twice for each
        // activity.
        if (installedOn == application) {
            return;
        }
        installedOn = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Each activity has its own Resources, so the update to the application's
                // resources does not reach it by itself.
                apply(activity, activity.getResources());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The picked language's locale, or the system's when none is picked. */
    static Locale getLocale(Context context) {
        String language = getLanguage(context);
        return TextUtils.isEmpty(language)
                ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : Locale.forLanguageTag(language);
    }

    static void apply(Context context, Resources resources) {
        Locale locale = getLocale(context);
        // This also changes the default locale used by formatting calls that take none.
        Locale.setDefault(locale);
        // Copies the current configuration so that only the locale differs from it.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
