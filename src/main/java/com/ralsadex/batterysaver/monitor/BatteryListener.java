/*
 * Callback contract through which battery readings reach observers, one method per charging
 * situation.
 */
package com.ralsadex.batterysaver.monitor;

public interface BatteryListener {
    public void onDrainUpdate(int level, long drain);
    public void onRemainingUpdate(int level, long remaining);
    public void onCapacityUpdate(int level, long capacity);
}
