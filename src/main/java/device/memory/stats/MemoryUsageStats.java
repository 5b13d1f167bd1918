package device.memory.stats;

import com.ralrobex.spaceplus.boost.accessibility.MemoryStats;

/**
 * Memory use as the reminders read it.
 */
public class MemoryUsageStats {

    /**
     * Used memory in whole percent of the total (0 when the total is unknown).
     */
    public static int getUsedMemoryPercent() {
        long total = MemoryStats.getTotalMemory();
        if (total <= 0) {
            return 0;
        }
        return (int) (MemoryStats.getUsedMemory() * 100 / total);
    }
}
