package helper.device.info;

import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;

/**
 * CPU figures as the CPU reminder reads and shows them.
 */
public class NotifyTipFormatter {

    /** CPU temperature in degrees Celsius. */
    public static int getCpuTemperature() {
        return CoolingStore.getTemperature();
    }

    /** The temperature in the unit the user chose, with its sign. */
    public static String formatTemperature(int celsius) {
        return CoolingStore.formatTemperature(celsius);
    }

    /** When the CPU was last cooled (0 when never). */
    public static long getLastCpuCleanTime() {
        return CoolingStore.getLastCoolTime();
    }
}
