package com.ralrobex.spaceplus.base.config;

/**
 * base.settings.AppSettings under this package's name: the same settings, one instance.
 */
public class AppSettings {

    public static com.ralrobex.spaceplus.base.settings.AppSettings getInstance() {
        return com.ralrobex.spaceplus.base.settings.AppSettings.getInstance();
    }
}
