/*
 * Reads the language and country of the first locale in the app's resource configuration, falling
 * back to the JVM default locale when none is set, and returns them as a Language; getInstance
 * hands out one shared loader.
 */
package com.ralrobex.spaceplus.junk.language.loader;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.ralrobex.spaceplus.util.language.Language;

import java.util.Locale;

/**
 * The language the app's texts are shown in: the one of the app's resources.
 */
public class LanguageLoader {
    private static LanguageLoader instance;

    /**
     * The first call creates the instance; synchronized keeps two threads from each creating one.
     */
    public static synchronized LanguageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageLoader();
        }
        return instance;
    }

    public Language loadLanguage(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // From API 24 the configuration holds a locale list whose first entry is the preferred
        // one; older systems have only the single locale field.
        Locale locale = Build.VERSION.SDK_INT >= 24 ? config.getLocales().get(0) : config.locale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return new Language(locale.getLanguage(), locale.getCountry());
    }
}
