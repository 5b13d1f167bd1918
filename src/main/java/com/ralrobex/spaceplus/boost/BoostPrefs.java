/*
 * Keeps boost settings in the "bst_prefs" store through PrefUtil, one key per setting, with a
 * single eagerly created instance shared by all callers.
 */
package com.ralrobex.spaceplus.boost;

import com.ralrobex.spaceplus.util.PrefUtil;

/**
 * Boost settings: the super boost state (3 = on with the accessibility service; getState,
 * getAccessibilityState, setState and setSuperAccelerateState are that one value), smart boost and
 * its junk clean.
 */
public class BoostPrefs {
    private static final String PREF = "bst_prefs";
    private static final BoostPrefs instance = new BoostPrefs();

    public static BoostPrefs getInstance() {
        return instance;
    }

    public int getState() {
        Object value = PrefUtil.getValue(PREF, "super_boost_state", 0, PrefUtil.TYPE_INT);
        // Falls back to 0 when PrefUtil yields null, so an unset state never reads as the on value
        // 3.
        return value == null ? 0 : (Integer) value;
    }

    public int getAccessibilityState() {
        return getState();
    }

    public void setState(int state) {
        // Writes the value as given with no range check, so whatever the engine module's action 3
        // passes becomes the state.
        PrefUtil.putValue(PREF, "super_boost_state", state, PrefUtil.TYPE_INT);
    }

    public void setSuperAccelerateState(int state) {
        setState(state);
    }

    public boolean isSmartBoostEnabled() {
        // Both boolean settings pass false as their default until written.
        return (Boolean) PrefUtil.getValue(PREF, "smart_boost", false, PrefUtil.TYPE_BOOLEAN);
    }

    public void setSmartBoostEnabled(boolean enabled) {
        PrefUtil.putValue(PREF, "smart_boost", enabled, PrefUtil.TYPE_BOOLEAN);
    }

    public boolean isBoostGarbageEnabled() {
        return (Boolean) PrefUtil.getValue(PREF, "smart_boost_junk", false, PrefUtil.TYPE_BOOLEAN);
    }

    public void setBoostGarbageEnabled(boolean enabled) {
        PrefUtil.putValue(PREF, "smart_boost_junk", enabled, PrefUtil.TYPE_BOOLEAN);
    }
}
