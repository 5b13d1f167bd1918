package com.ralrobex.spaceplus.boost.accessibility;

/**
 * The memory grade for the home dashboard: the share of memory that is free, in percent.
 */
public class BoostProgressCalculator {

    public static int getPercent() {
        long total = MemoryStats.getTotalMemory();
        if (total <= 0) {
            return 0;
        }
        return (int) (MemoryStats.getAvailableMemory() * 100 / total);
    }
}
