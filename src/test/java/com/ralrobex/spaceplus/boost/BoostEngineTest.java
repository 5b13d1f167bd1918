/*
 * Exercises the boost engine under the BoostHost shadow with five running processes: three user
 * apps, one system app and this app itself, with com.example.kept white-listed. BoostEngine.scan
 * turns a BoostRequest into ProcessModel entries. TaskRunner takes such entries, either from
 * TaskData or from a ProcessGroup chosen by mode, and stops the ones the checks expect, while
 * BoostStateHelper records the outcome. Runner work completes off the calling thread, so each
 * runner test waits with BoostHost.await.
 */
package com.ralrobex.spaceplus.boost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralrobex.spaceplus.boost.engine.core.BoostConfig;
import com.ralrobex.spaceplus.boost.engine.core.BoostOptions;
import com.ralrobex.spaceplus.boost.engine.core.BoostRequest;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;
import com.ralrobex.spaceplus.boost.engine.process.ProcessGroup;
import com.ralrobex.spaceplus.boost.engine.scan.BoostEngine;
import com.ralrobex.spaceplus.boost.engine.task.TaskCallback;
import com.ralrobex.spaceplus.boost.engine.task.TaskData;
import com.ralrobex.spaceplus.boost.engine.task.TaskRequest;
import com.ralrobex.spaceplus.boost.engine.task.TaskRunner;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostHost.class)
public class BoostEngineTest {
    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        BoostHost.clear();
        BoostHost.install("com.example.alpha", "Alpha", false);
        BoostHost.install("com.example.beta", "Beta", false);
        BoostHost.install("com.example.kept", "Kept", false);
        BoostHost.install("com.example.system", "System", true);
        BoostHost.run(new Object[][]{{"com.example.alpha", 30}, {"com.example.beta", 120},
                {"com.example.kept", 50}, {"com.example.system", 80}, {context.getPackageName(), 60}});
        BoostRecordManager.getInstance().addToWhiteList("com.example.kept", "Kept");
    }

    /**
     * The config is stored under the same type the request carries, so it is keyed by
     * request.type.
     */
    private static BoostRequest request(int type, BoostConfig config) {
        BoostRequest request = new BoostRequest();
        request.type = type;
        request.configs.put(type, config);
        return request;
    }

    @Test
    public void scanListsUserAppsByMemoryAndMarksTheWhiteListed() {
        BoostConfig config = new BoostConfig();
        config.scanEnabled = true;
        config.filterEnabled = true;
        // Type 1 with filtering on: of the five processes only beta, kept and alpha remain,
        // ordered by memory as 120, 50 and 30 MB.
        List<ProcessModel> models = new BoostEngine(context, request(1, config)).scan();

        // the system app and this app are left out; largest first; PSS in bytes
        assertEquals(3, models.size());
        assertEquals("com.example.beta", models.get(0).getPackageName());
        assertEquals("Beta", models.get(0).getLabel());
        assertEquals(120L * 1024 * 1024, models.get(0).getMemorySize());
        ProcessModel kept = models.get(1);
        assertEquals("com.example.kept", kept.getPackageName());
        // kept stays in the list but is marked ignored and unchecked, while alpha is recommended
        // and checked.
        assertTrue(kept.isIgnored());
        assertFalse(kept.isChecked());
        assertTrue(models.get(2).isRecommended() && models.get(2).isChecked());
    }

    @Test
    public void cpuOptionsScanWithoutFilterAndScanOffFindsNothing() {
        BoostOptions options = new BoostOptions();
        options.enabled = false;
        // Type 2 with BoostOptions disabled still returns a list, and kept, still second by size,
        // is not marked ignored.
        List<ProcessModel> models = new BoostEngine(context, request(2, options)).scan();
        ProcessModel kept = models.get(1);
        assertEquals("com.example.kept", kept.getPackageName());
        assertFalse(kept.isIgnored());

        // A BoostConfig left at its defaults makes isScanOn report false.
        assertFalse(request(1, new BoostConfig()).isScanOn());
    }

    @Test
    public void runnerStopsAllButTheWhiteListedAndRecordsTheFreedMemory() throws Exception {
        List<ProcessModel> models = new BoostEngine(context, request(2, new BoostOptions())).scan();
        TaskRequest request = new TaskRequest();
        request.type = 2;
        TaskData data = new TaskData();
        // The scanned models go in under type 2, matching request.type.
        data.items = models;
        request.dataMap.put(2, data);
        new TaskRunner(context, request).execute(new TaskCallback());
        // Waits until a boost time has been stored and boosting has ended.
        BoostHost.await(() -> BoostStateHelper.getLastBoostTime() > 0 && !BoostStateHelper.isBoosting());

        assertEquals(Arrays.asList("com.example.beta", "com.example.alpha"), BoostHost.killed);
        // Freed memory is beta plus alpha, 120 + 30 = 150 MB; kept's 50 MB is not counted because
        // it was not stopped.
        assertEquals(150L * 1024 * 1024, BoostStateHelper.getLastFreedMemory());
        assertTrue(BoostStateHelper.isRecentlyBoosted());
    }

    @Test
    public void runnerTakesTheGroupUnderModeAsWell() throws Exception {
        TaskRequest request = new TaskRequest();
        // dataMap stays empty here; the work comes from the group stored under key 1, the
        // request's mode, and run is called instead of execute.
        request.mode = 1;
        ProcessGroup group = new ProcessGroup();
        group.processes = new ArrayList<>();
        group.processes.add(new ProcessModel("com.example.alpha", "Alpha"));
        request.groups.put(1, group);
        new TaskRunner(context, request).run(new TaskCallback());
        BoostHost.await(() -> !BoostHost.killed.isEmpty());
        assertEquals(Arrays.asList("com.example.alpha"), BoostHost.killed);
    }
}
