/*
 * Runs a memory boost without the boost screen and reports it. startBoost wraps the caller's
 * listener. runBoost stores the start time in a static field, starts a BoostEngine scan and
 * reports a first event. When the engine returns a result, the filtered processes are summed and
 * handed to cleanProcesses, which runs a TaskRunner over them and reports the time taken. The sum
 * then goes to the listener. cleanProcesses reads the start time that runBoost set, so runBoost
 * must run first.
 */
package app.shortcut;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.analytics.bean.BoostEvent;
import com.ralrobex.spaceplus.boost.accessibility.BoostProgressCalculator;
import com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper;
import com.ralrobex.spaceplus.boost.accessibility.TimeListener;
import com.ralrobex.spaceplus.boost.engine.task.TaskCallback;
import com.ralrobex.spaceplus.boost.engine.task.TaskRequest;
import com.ralrobex.spaceplus.boost.engine.task.TaskRunner;
import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;
import com.ralrobex.spaceplus.boost.engine.process.ProcessGroup;
import com.ralrobex.spaceplus.boost.engine.scan.BoostEngine;
import com.ralrobex.spaceplus.boost.engine.scan.BoostEngineCallback;
import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class BoostHelper {
    /**
     * Set at the start of each runBoost and read by cleanProcesses to compute the time cost; it
     * stays 0 until runBoost first runs.
     */
    private static long startTime ;
    /**
     * Returns BoostTipsHelper.getBoostPercent, a different source from getBoostPercent below,
     * which reads BoostProgressCalculator.
     */
    public static int getBoostProcessCount(){
        return BoostTipsHelper.getBoostPercent();
    }

    public static int getBoostPercent(){
        return BoostProgressCalculator.getPercent();
    }

    /**
     * The listener is called once per engine result, with the summed memory size of the processes
     * in that result.
     */
    public static void startBoost(final BoostResultListener listener) {
        TimeListener timeListener = new TimeListener() {
            @Override
            public void onTimeChanged(long memoryFreed) {
                listener.onMemoryFreed(memoryFreed);
            }
        };
        runBoost(timeListener);
    }


    private static void runBoost(final TimeListener timeListener) {
        startTime = System.currentTimeMillis();
        BoostEngine engine = new BoostEngine(SpaceApplication.getAppContext(), BoostTipsHelper.buildBoostTask());
        engine.start(new BoostEngineCallback() {
            @Override
            public void onResult(int priority, Object object) {
                // The engine result is an untyped object. BoostTipsHelper filters it into the one
                // list that is both summed and cleaned, so the listener gets the size of what the
                // cleaner was given.
                List<ProcessModel> accessibilityProcess = BoostTipsHelper.filterProcessModels(object);
                long totalMem = sumMemory(accessibilityProcess);
                // Cleaning and its report happen inside this callback, before the listener is
                // told.
                cleanProcesses(accessibilityProcess);
                if(timeListener != null) {
                    timeListener.onTimeChanged(totalMem);
                }
            }
        });
        // This event is sent once start returns and carries no size or time. Its action value is
        // "1", against "2" in cleanProcesses. The local names differ from the fields: suggest_size
        // fills mSuperboost and boost_state fills mAutoBoost.
        String entry = String.valueOf(5);
        String reason = String.valueOf(1);
        String boost_state = String.valueOf(2);
        String suggest_size = String.valueOf(2);
        BoostEvent event = new BoostEvent();
        event.mEntry = entry;
        event.mAction = reason;
        event.mSuperboost = suggest_size;
        event.mAutoBoost = boost_state;
        com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(event);
    }

    /**
     * Called from the engine callback with the filtered list. It resets the boost state and
     * measures the time since runBoost started. With a non-empty list it also puts every process
     * into one group under key 1, runs it in mode 1 and reports the formatted total size.
     */
    static void cleanProcesses(List<ProcessModel> data) {
        // BoostStateHelper.update is given null on every call, empty lists included.
        BoostStateHelper.update(null);
        long mUiEndTime = System.currentTimeMillis();
        // For example, a start at 1000 ms and a call at 1750 ms give a timeCost of 750, reported
        // as "750".
        long timeCost = mUiEndTime - startTime;
        // A null or empty list still sends an event, with suggest size "0", but runs no task.
        if (data == null || data.size() < 1){
            String entry = String.valueOf(5);
            String reason = String.valueOf(2);
            String boost_state = String.valueOf(2);
            String suggest_size = String.valueOf(2);
            String suggest_size1 = String.valueOf(0);
            String scan_time = String.valueOf(timeCost);
            BoostEvent event = new BoostEvent();
            event.mEntry = entry;
            event.mAction = reason;
            event.mSuperboost = suggest_size;
            event.mAutoBoost = boost_state;
            event.mSuggestSize = suggest_size1;
            event.mScantime = scan_time;
            com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(event);
            return;
        }
        TaskRequest request = new TaskRequest();
        request.mode = 1;
        ProcessGroup group = new ProcessGroup();
        group.processes = new ArrayList<ProcessModel>();
        ProcessModel pModel = null;
        long reduceMemory = 0;
        // reduceMemory repeats the sum sumMemory made in the callback; here it feeds the formatted
        // size in the report.
        for (int i = 0, size = data.size(); i < size; i++) {
            pModel = data.get(i);
            reduceMemory += pModel.getMemorySize();
            group.processes.add(pModel);
        }
        request.groups.put(1, group);
        TaskRunner runner = new TaskRunner(SpaceApplication.getAppContext(), request);
        // Nothing here waits on the callback; the event below is sent once run returns.
        runner.run(new TaskCallback());
        String entry = String.valueOf(5);
        String reason = String.valueOf(2);
        String boost_state = String.valueOf(2);
        String suggest_size = String.valueOf(2);
        // Unlike the empty case, which sends a plain "0", the size here is formatted by
        // SizeFormatter.
        String suggest_size1 = SizeFormatter.format(reduceMemory);
        String scan_time = String.valueOf(timeCost);
        BoostEvent event = new BoostEvent();
        event.mEntry = entry;
        event.mAction = reason;
        event.mSuperboost = suggest_size;
        event.mAutoBoost = boost_state;
        event.mSuggestSize = suggest_size1;
        event.mScantime = scan_time;
        com.ralrobex.spaceplus.base.utils.DataReport.DataReporter.getInstance().report(event);

    }

    /**
     * Returns 0 for a null or empty list; otherwise it adds each process's memory size, so sizes
     * 300 and 200 give 500.
     */
    static long sumMemory(List<ProcessModel> list) {
        long totalMem = 0;
        if(list != null && list.size() != 0) {
            for(ProcessModel process : list) {
                totalMem = totalMem + process.getMemorySize();
            }
        }
        return totalMem;
    }
}
