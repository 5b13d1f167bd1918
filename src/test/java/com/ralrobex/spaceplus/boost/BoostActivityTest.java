/*
 * Opens BoostActivity with BoostHost registered as a shadow. setUp has it supply three installed
 * apps with their running memory, and white-lists com.example.kept. The tests wait for the adapter
 * to load and read the rows back by laying the list out by hand. They then boost, uncheck an app,
 * or open an app's dialog, and check the kills BoostHost recorded. Sizes given to BoostHost.run
 * are megabytes, as the expected text formatSize(120L << 20) shows.
 */
package com.ralrobex.spaceplus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.boost.record.BoostRecordManager;
import com.ralrobex.spaceplus.util.SizeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostHost.class)
public class BoostActivityTest {

    @Before
    public void setUp() {
        // Cleared first so that the killed list the tests compare exactly reflects only this
        // test's setup.
        BoostHost.clear();
        BoostHost.install("com.example.alpha", "Alpha", false);
        BoostHost.install("com.example.beta", "Beta", false);
        BoostHost.install("com.example.kept", "Kept", false);
        BoostHost.run(new Object[][]{{"com.example.alpha", 30}, {"com.example.beta", 120}, {"com.example.kept", 50}});
        BoostRecordManager.getInstance().addToWhiteList("com.example.kept", "Kept");
    }

    private static List<String> rowNames(RecyclerView list) {
        // Measures and lays the list out at a fixed 720 x 3000 so its rows are bound without a
        // window being drawn; the height leaves room for both app rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 3000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(BoostViewIds.process_name);
            // Rows without a process_name view are skipped, so only app rows add an entry of the
            // form name, space, formatted size.
            if (name != null) {
                TextView size = (TextView) list.getChildAt(i).findViewById(BoostViewIds.process_size);
                names.add(name.getText() + " " + size.getText());
            }
        }
        return names;
    }

    private static View betaRow(RecyclerView list) {
        // Called only for the layout it forces; the names it returns are ignored.
        rowNames(list);
        View betaRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(BoostViewIds.process_name);
            // If no bound row shows Beta the method returns null, and the caller's click then
            // fails.
            if (name != null && "Beta".contentEquals(name.getText())) {
                betaRow = list.getChildAt(i);
            }
        }
        return betaRow;
    }

    @Test
    public void boostPageListsRunningAppsBoostsTheCheckedAndShowsTheFreedMemory() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostActivity.class);
        intent.putExtra("mem_pre", "62");
        final BoostActivity activity = Robolectric.buildActivity(BoostActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(BoostViewIds.recyclerView);
        // Scanning does not finish synchronously; await holds until the adapter has a process
        // list.
        BoostHost.await(() -> activity.adapter.getProcesses() != null);

        // the white-listed app is not listed
        assertEquals(Arrays.asList("Beta " + SizeFormatter.formatSize(120L << 20), "Alpha " + SizeFormatter.formatSize(30L << 20)),
                rowNames(list));

        activity.findViewById(BoostViewIds.boost_btn).performClick();
        // Kills follow the list order, largest first: Beta at 120 MB, then Alpha at 30 MB; the
        // white-listed app is not killed.
        BoostHost.await(() -> BoostHost.killed.size() == 2);
        assertEquals(Arrays.asList("com.example.beta", "com.example.alpha"), BoostHost.killed);

        // Three seconds of main-looper time let the result text appear; the freed figure is 120 +
        // 30 = 150 MB.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView result = (TextView) activity.findViewById(BoostViewIds.clean_complete);
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(activity.getString(com.apps.go.clean.boost.master.R.string.boost_freed_result,
                SizeFormatter.formatSize(150L << 20)), result.getText().toString());
    }

    @Test
    public void anUncheckedAppStaysAndIsRememberedUnchecked() throws Exception {
        final BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(BoostViewIds.recyclerView);
        BoostHost.await(() -> activity.adapter.getProcesses() != null);
        // Unchecking Beta is recorded at once through BoostRecordManager, before any boost.
        betaRow(list).findViewById(BoostViewIds.checkbox).performClick();
        assertEquals(BoostRecordManager.RECORD_UNCHECKED, BoostRecordManager.getInstance().getBoostRecord("com.example.beta"));

        activity.findViewById(BoostViewIds.boost_btn).performClick();
        BoostHost.await(() -> BoostHost.killed.size() == 1);
        assertEquals(Arrays.asList("com.example.alpha"), BoostHost.killed);
        // The unchecked app is still in the adapter's list after the boost, here as its first
        // entry.
        assertTrue(activity.adapter.getProcesses().get(0).getPackageName().equals("com.example.beta"));
    }

    @Test
    public void detailsButtonOfAnAppsDialogOpensItsDetailsPage() throws Exception {
        final BoostActivity activity = Robolectric.buildActivity(BoostActivity.class).setup().get();
        BoostHost.await(() -> activity.adapter.getProcesses() != null);
        betaRow((RecyclerView) activity.findViewById(BoostViewIds.recyclerView)).performClick();
        // Clicking the row opens a dialog; its dialog_button2 must start the system app-details
        // screen for that package.
        ShadowDialog.getLatestDialog().findViewById(BoostViewIds.dialog_button2).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:com.example.beta", details.getDataString());
    }
}
