/*
 * Holds one integer array-resource ID, assigned once in a static initializer.
 */
package com.ralrobex.spaceplus.screenlock;

public final class ScreenlockArrayResources {

    public static final int screenlock_week_array;

    static {
        screenlock_week_array = 2131296256;
    }
}
