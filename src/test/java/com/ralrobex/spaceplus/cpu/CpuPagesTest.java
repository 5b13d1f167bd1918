/*
 * Covers three CPU screens: the knowledge list, the temperature-unit page reached through the cpu
 * module, and a reopened cooling result. The reopened result follows a unit change announced
 * through NotificationCenter. Lists are measured and laid out by hand so their view holders exist
 * before rows are read.
 */
package com.ralrobex.spaceplus.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.BoostModules;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralsadex.framework.notification.NotificationCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CpuPagesTest {

    /**
     * RecyclerView binds rows only during layout, so without this findViewHolderForAdapterPosition
     * would return null. The fixed 720 by 4000 box holds every row the tests read.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    @Test
    public void knowledgePageShowsTheBannerAndSixNumberedAnswers() {
        CPUKnowledgeActivity activity = Robolectric.buildActivity(CPUKnowledgeActivity.class).setup().get();
        RecyclerView list = laidOut((RecyclerView) activity.findViewById(IdRes.content));
        // One banner at position 0 is followed by six answers at positions 1 to 6.
        assertEquals(7, list.getAdapter().getItemCount());
        // Position 4 is the fourth answer because the banner takes position 0.
        TextView fourth = (TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(IdRes.content);
        // the fourth answer names the app
        assertTrue(fourth.getText().toString().startsWith(activity.getString(StringRes.app_name)));
        TextView number = (TextView) list.findViewHolderForAdapterPosition(6).itemView.findViewById(IdRes.cpu_num);
        // The last row, position 6, carries the number 6.
        assertEquals("6", number.getText().toString());
    }

    @Test
    public void unitPageOpenedThroughTheCpuModuleSwitchesToFahrenheit() {
        BoostModules.register();
        CoolingStore.setUnit(0);
        Bundle bundle = new Bundle();
        // The entry code goes in as a string under extra_entry.
        bundle.putString("extra_entry", "5004");
        // Action 101 of the cpu module opens the unit page, which Robolectric records as a started
        // activity.
        ModuleDelegate.getInstance().callModule("com.ralrobex.spaceplus.module.cpu", 101, bundle, RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CPUTempUnitActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<CPUTempUnitActivity> controller = Robolectric.buildActivity(CPUTempUnitActivity.class, started).setup();
        RecyclerView list = laidOut((RecyclerView) controller.get().findViewById(IdRes.recycler_view));
        // Row 1 is the Fahrenheit choice; clicking it stores unit 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(IdRes.content_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, CoolingStore.getTempUnit());
        // Action 5 of the cpu module reports the stored unit under result.
        Bundle unit = ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 5, null);
        assertEquals(1, unit.getInt("result"));
        Bundle temp = new Bundle();
        temp.putInt("temp", 50);
        // Action 3 formats the given temp in the current unit: 50 × 9 / 5 + 32 = 122 ℉.
        assertEquals("122℉", ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.cpu", 3, temp).getString("result"));
        controller.destroy();
        // The toast naming the new unit is checked only after the page is destroyed.
        assertEquals(controller.get().getString(StringRes.cpu_setting_unit_temp_set_result, "℉"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reopenedResultKeepsItsDropWhenTheUnitTurns() {
        CoolingStore.setUnit(0);
        // A cooling 10 seconds ago with a stored drop of 5 ℃ and 9 ℉ makes the page open straight
        // on its result.
        CoolingStore.setLastCoolTime(System.currentTimeMillis() - 10000);
        CoolingStore.setCooledCelsius(5);
        CoolingStore.setCooledFahrenheit(9);
        CPUCheckActivity activity = Robolectric.buildActivity(CPUCheckActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CoolingStore.setUnit(1);
        // The unit is changed in the store first, then announced on space_cpu_unit_turn so the
        // open page rebuilds its title.
        NotificationCenter.defaultCenter().publish("space_cpu_unit_turn", 1);
        // The title now ends with the stored Fahrenheit drop of 9 and the Fahrenheit sign.
        assertTrue(activity.resultView.getTitle().toString().endsWith("9" + activity.getString(StringRes.cpu_degrees_fahrenheit)));
    }
}
