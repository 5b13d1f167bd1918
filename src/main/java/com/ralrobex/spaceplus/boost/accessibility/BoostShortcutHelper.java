package com.ralrobex.spaceplus.boost.accessibility;

/**
 * ShortcutHelper under the name the boost launcher uses.
 */
public class BoostShortcutHelper extends ShortcutHelper {
    BoostShortcutHelper() {
    }
}
