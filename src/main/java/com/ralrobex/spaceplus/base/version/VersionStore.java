package com.ralrobex.spaceplus.base.version;

/**
 * base.settings.VersionStore under this package's name (getInstance returns that one store).
 */
public class VersionStore extends com.ralrobex.spaceplus.base.settings.VersionStore {

    private VersionStore() {
    }
}
