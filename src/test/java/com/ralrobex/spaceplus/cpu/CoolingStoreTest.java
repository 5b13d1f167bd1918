/*
 * Checks CoolingStore's pure parts. It covers where the temperature comes from: thermal zone
 * folders under the directory named by a system property. It also covers unit conversion,
 * formatting and the cooling-drop figures.
 */
package com.ralrobex.spaceplus.cpu;

import static org.junit.Assert.assertEquals;

import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CoolingStoreTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes one zone folder with a type file and a temp file, each holding a single line;
     * CpuCoolerTest reuses it.
     */
    public static void zone(File dir, String name, String type, String temp) throws IOException {
        File zone = new File(dir, name);
        zone.mkdirs();
        try (FileWriter w = new FileWriter(new File(zone, "type"))) {
            w.write(type + "\n");
        }
        try (FileWriter w = new FileWriter(new File(zone, "temp"))) {
            w.write(temp + "\n");
        }
    }

    @After
    public void tearDown() {
        // The system property is global to the JVM, so it is cleared for later tests.
        System.clearProperty(CoolingStore.THERMAL_DIR_PROPERTY);
    }

    @Test
    public void temperatureComesFromTheCpuZoneElseTheFirstValidZoneElseZero() throws IOException {
        File dir = folder.getRoot();
        System.setProperty(CoolingStore.THERMAL_DIR_PROPERTY, dir.getPath());
        // A directory without zones reads as 0.
        assertEquals(0, CoolingStore.getTemperature());

        zone(dir, "thermal_zone0", "battery", "36000");
        zone(dir, "thermal_zone1", "bogus", "-5");
        // The battery zone's 36000 reads as 36, and the bogus zone's -5 is passed over.
        assertEquals(36, CoolingStore.getTemperature());

        zone(dir, "thermal_zone2", "cpu-0-0", "47");
        // A cpu zone wins even when it comes after a valid zone, and its 47 stays 47.
        assertEquals(47, CoolingStore.getTemperature());
    }

    @Test
    public void unitsAndCoolingDrop() {
        // 100 gives 212 and 0 gives 32, the usual Celsius to Fahrenheit endpoints.
        assertEquals(212, CoolingStore.toFahrenheit(100));
        assertEquals(32, CoolingStore.toFahrenheit(0));
        CoolingStore.setUnit(0);
        assertEquals("45℃", CoolingStore.formatTemp(45));
        CoolingStore.setUnit(1);
        assertEquals("113℉", CoolingStore.formatTemperature(45));

        // The drop grows with the input: 0 gives 0, 32 gives 1, 55 gives 5 and 95 gives 10.
        assertEquals(0, CoolingStore.calcCooledCelsius(0));
        assertEquals(1, CoolingStore.calcCooledCelsius(32));
        assertEquals(5, CoolingStore.calcCooledCelsius(55));
        assertEquals(10, CoolingStore.calcCooledCelsius(95));
    }
}
