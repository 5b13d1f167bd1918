/*
 * A plain mutable record of one package's CPU usage whose identity is its package name alone, so
 * two records with different usage figures but the same package are equal.
 */
package com.ralrobex.spaceplus.cpu.core.record;

/**
 * One app's CPU usage record; records of the same package are equal and merge in RecordStore.
 */
public class RecordItem {
    public String packageName;
    public float cpuUsage;
    public float userUsage;
    public float systemUsage;
    public long firstTime;
    public long lastTime;
    public int hitCount;
    public int state;
    public String detail;
    public boolean flagged;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecordItem)) {
            return false;
        }
        String other = ((RecordItem) o).packageName;
        // Two null package names count as equal.
        return packageName != null ? packageName.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, so a null package name hashes to 0.
        return packageName != null ? packageName.hashCode() : 0;
    }
}
