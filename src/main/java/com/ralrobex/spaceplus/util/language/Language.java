package com.ralrobex.spaceplus.util.language;

import java.util.Locale;

/**
 * A language the app shows its texts in: language code and, where it matters, country.
 */
public class Language {

    private final String language;
    private final String country;

    public Language(String language, String country) {
        this.language = language == null ? "" : language;
        this.country = country == null ? "" : country;
    }

    public Locale toLocale() {
        return new Locale(language, country);
    }
}
