/*
 * Runs the CPU cooler page on a thermal directory holding one cpu zone at 52000, which
 * CoolingStore reads as 52. Each test builds the page with that reading in the cpu_temp extra. It
 * then either advances the main looper's clock to let the countdown run, or starts within five
 * minutes of a recorded cooling to get the result at once.
 */
package com.ralrobex.spaceplus.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws IOException {
        CoolingStoreTest.zone(folder.getRoot(), "thermal_zone0", "cpu", "52000");
        // The property must point at the temp folder before cooler reads the temperature.
        System.setProperty(CoolingStore.THERMAL_DIR_PROPERTY, folder.getRoot().getPath());
    }

    @After
    public void tearDown() {
        // Cleared so other test classes read their own thermal directory.
        System.clearProperty(CoolingStore.THERMAL_DIR_PROPERTY);
    }

    private static ActivityController<CPUCheckActivity> cooler() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CPUCheckActivity.class);
        // Read after setUp, so the extra carries 52.
        intent.putExtra("cpu_temp", CoolingStore.getTemperature());
        // Only onCreate runs here, so tests can check the first text before the countdown starts.
        return Robolectric.buildActivity(CPUCheckActivity.class, intent).create();
    }

    @Test
    public void coolerShowsTheFileTemperatureCoolsAndRecordsTheDrop() {
        CoolingStore.setUnit(0);
        ActivityController<CPUCheckActivity> controller = cooler();
        CPUCheckActivity activity = controller.get();
        TextView temperature = (TextView) activity.findViewById(IdRes.cooling_tv);
        // Before start, the page shows the raw reading in Celsius.
        assertEquals("52℃", temperature.getText().toString());

        controller.start().resume().visible();
        // Six seconds of looper time let the countdown finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // 52 counts down to 48, a drop of 4 that is then stored along with the cooling time.
        assertEquals("48℃", temperature.getText().toString());
        assertTrue(System.currentTimeMillis() - CoolingStore.getLastCoolTime() < 60000);
        assertEquals(4, CoolingStore.getCooledCelsius());
        // The Fahrenheit drop is the difference of the two converted ends.
        assertEquals(CoolingStore.toFahrenheit(52) - CoolingStore.toFahrenheit(48), CoolingStore.getCooledFahrenheit());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.cpu_complete).getVisibility());
    }

    @Test
    public void fahrenheitCountsDownInFahrenheit() {
        CoolingStore.setUnit(1);
        ActivityController<CPUCheckActivity> controller = cooler();
        TextView temperature = (TextView) controller.get().findViewById(IdRes.cooling_tv);
        // 52 ℃ is 125.6 ℉, shown as 126.
        assertEquals("126℉", temperature.getText().toString());
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // 48 ℃ is 118.4 ℉, reached as 118 after four seconds.
        assertEquals("118℉", temperature.getText().toString());
    }

    @Test
    public void withinFiveMinutesOfACoolingTheResultShowsAtOnce() {
        // A cooling two minutes ago falls inside the five-minute window.
        CoolingStore.setLastCoolTime(System.currentTimeMillis() - 2 * 60 * 1000);
        CPUCheckActivity activity = cooler().start().resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fan view is never added, and the result and knowledge views show straight away.
        assertNull(activity.findViewById(IdRes.fans_view));
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.cpu_complete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(IdRes.knowledge).getVisibility());
    }
}
