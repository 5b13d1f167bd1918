package com.ralrobex.spaceplus.boost;

/**
 * Told when the one-tap boost shortcut has been added. canImplCallback true waits for the
 * launcher's confirmation; false is told as soon as the shortcut was requested.
 */
public interface AddShortcutCallBack {
    void onCallback();

    boolean canImplCallback();
}
