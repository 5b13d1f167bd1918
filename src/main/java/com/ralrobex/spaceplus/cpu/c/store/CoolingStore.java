package com.ralrobex.spaceplus.cpu.c.store;

import com.ralrobex.spaceplus.cpu.StringRes;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.util.PrefUtil;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

/**
 * The CPU cooler's figures and records. The temperature is read from the kernel's thermal zones
 * (thermal_zone*&#47;temp under /sys/class/thermal, or under the folder that the system property
 * "spaceplus.thermal.dir" names); a zone whose type names the CPU wins. 0 means no reading.
 * The unit is 0 for Celsius and 1 for Fahrenheit. The last cooling's time and drop are stored.
 */
public class CoolingStore {
    public static final String THERMAL_DIR_PROPERTY = "spaceplus.thermal.dir";
    private static final String DEFAULT_THERMAL_DIR = "/sys/class/thermal";
    private static final String PREF = "cpu_cooling";

    /**
     * The CPU temperature in whole degrees Celsius, or 0 when no zone gives a reading.
     */
    public static int getTemperature() {
        File dir = new File(System.getProperty(THERMAL_DIR_PROPERTY, DEFAULT_THERMAL_DIR));
        File[] zones = dir.listFiles();
        if (zones == null) {
            return 0;
        }
        Arrays.sort(zones);
        int first = 0;
        for (File zone : zones) {
            if (!zone.getName().startsWith("thermal_zone")) {
                continue;
            }
            int temp = parseTemperature(readLine(new File(zone, "temp")));
            if (temp <= 0) {
                continue;
            }
            String type = readLine(new File(zone, "type"));
            if (type != null && type.toLowerCase().contains("cpu")) {
                return temp;
            }
            if (first == 0) {
                first = temp;
            }
        }
        return first;
    }

    /**
     * A zone value in millidegrees (45000) or degrees (45) as degrees; 0 when it is not a
     * plausible temperature.
     */
    static int parseTemperature(String value) {
        if (value == null) {
            return 0;
        }
        long raw;
        try {
            raw = Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
        long degrees = raw >= 1000 ? raw / 1000 : raw;
        return degrees > 0 && degrees < 150 ? (int) degrees : 0;
    }

    private static String readLine(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // nothing to do
                }
            }
        }
    }

    /**
     * CPU usage in percent over 100 ms, from /proc/stat; 0 when it cannot be read.
     */
    public static long getUsage() {
        long[] first = readCpuTimes();
        if (first == null) {
            return 0;
        }
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return 0;
        }
        long[] second = readCpuTimes();
        if (second == null) {
            return 0;
        }
        long total = second[0] - first[0];
        long idle = second[1] - first[1];
        return total <= 0 ? 0 : (total - idle) * 100 / total;
    }

    /** total and idle jiffies of the "cpu" line. */
    private static long[] readCpuTimes() {
        String line = readLine(new File("/proc/stat"));
        if (line == null || !line.startsWith("cpu")) {
            return null;
        }
        String[] parts = line.trim().split("\\s+");
        long total = 0;
        long idle = 0;
        try {
            for (int i = 1; i < parts.length; i++) {
                long v = Long.parseLong(parts[i]);
                total += v;
                if (i == 4 || i == 5) {
                    idle += v;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return new long[]{total, idle};
    }

    /** The temperature text in the chosen unit. */
    public static String getInfoText(int celsius) {
        return formatTemp(celsius);
    }

    /** A Celsius value as text in the chosen unit, e.g. "45℃" or "113℉". */
    public static String formatTemp(int celsius) {
        if (getTempUnit() == 1) {
            return toFahrenheit(celsius) + ResourceUtils.getString(StringRes.cpu_degrees_fahrenheit);
        }
        return celsius + ResourceUtils.getString(StringRes.cpu_degrees_celsius);
    }

    public static String formatTemperature(int celsius) {
        return formatTemp(celsius);
    }

    public static int toFahrenheit(int celsius) {
        return Math.round(celsius * 9f / 5f + 32f);
    }

    public static int getTempUnit() {
        return (Integer) PrefUtil.getValue(PREF, "temp_unit", 0, PrefUtil.TYPE_INT);
    }

    public static void setUnit(int unit) {
        PrefUtil.putValue(PREF, "temp_unit", unit, PrefUtil.TYPE_INT);
    }

    public static String getUnitName(int unit) {
        return ResourceUtils.getString(unit == 1 ? StringRes.cpu_degrees_fahrenheit : StringRes.cpu_degrees_celsius);
    }

    /**
     * Refreshes the quick notification bar, which shows the CPU figures, after a unit change.
     */
    public static void onUnitChanged() {
        try {
            ModuleDelegate.getInstance().call("com.ralrobex.spaceplus.module.quicknotifybar", 1, null);
        } catch (RuntimeException e) {
            // the bar is not there
        }
    }

    /**
     * The drop a cooling brings, in degrees Celsius: one degree for every 5 above 30, at least 1
     * and at most 10; 0 without a reading.
     */
    public static int calcCooledCelsius(int celsius) {
        if (celsius <= 0) {
            return 0;
        }
        return Math.max(1, Math.min(10, (celsius - 30) / 5));
    }

    /** The drop in percent of the temperature. */
    public static int calcCoolBonus(int celsius) {
        return celsius <= 0 ? 0 : calcCooledCelsius(celsius) * 100 / celsius;
    }

    public static long getLastCoolTime() {
        return (Long) PrefUtil.getValue(PREF, "last_cool_time", 0L, PrefUtil.TYPE_LONG);
    }

    public static void setLastCoolTime(long time) {
        PrefUtil.putValue(PREF, "last_cool_time", time, PrefUtil.TYPE_LONG);
    }

    public static void setLastRecordTime(long time) {
        PrefUtil.putValue(PREF, "last_record_time", time, PrefUtil.TYPE_LONG);
    }

    public static int getCooledCelsius() {
        return (Integer) PrefUtil.getValue(PREF, "cooled_c", 0, PrefUtil.TYPE_INT);
    }

    public static void setCooledCelsius(int degrees) {
        PrefUtil.putValue(PREF, "cooled_c", degrees, PrefUtil.TYPE_INT);
    }

    public static int getCooledFahrenheit() {
        return (Integer) PrefUtil.getValue(PREF, "cooled_f", 0, PrefUtil.TYPE_INT);
    }

    public static void setCooledFahrenheit(int degrees) {
        PrefUtil.putValue(PREF, "cooled_f", degrees, PrefUtil.TYPE_INT);
    }

    public static void setCooledTemp(int celsius) {
        PrefUtil.putValue(PREF, "cooled_temp", celsius, PrefUtil.TYPE_INT);
    }

    public static void setCoolBonus(int bonus) {
        PrefUtil.putValue(PREF, "cool_bonus", bonus, PrefUtil.TYPE_INT);
    }
}
