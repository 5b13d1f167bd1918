/*
 * Runs the stop of one TaskRequest off the caller's thread. execute marks the boost running in
 * BoostStateHelper, then starts a "boost-task" thread that calls kill and clears the flag when
 * kill returns or throws. kill collects the items stored under the request type, first from the
 * group and then from the data. It reports onStart, an onProgress for each stopped app and
 * onFinish with the freed bytes, and records the boost.
 */
package com.ralrobex.spaceplus.boost.engine.task;

import android.app.ActivityManager;
import android.content.Context;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;
import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;
import com.ralrobex.spaceplus.boost.engine.process.ProcessGroup;
import com.ralrobex.spaceplus.boost.record.BoostRecordManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops the apps of a TaskRequest on its own thread with ActivityManager.killBackgroundProcesses,
 * leaving out this app and white-listed apps, and records the boost time and freed memory.
 * start, run and execute are the same call.
 */
public class TaskRunner {
    private final Context context;
    private final TaskRequest request;

    public TaskRunner(Context context, TaskRequest request) {
        // Keeps the application context when there is one, so the background thread holds no
        // short-lived context such as an Activity; falls back to the given context when that is
        // null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.request = request;
    }

    public void start(TaskListener listener) {
        execute(listener);
    }

    public void run(TaskListener listener) {
        execute(listener);
    }

    public void execute(final TaskListener listener) {
        // Set before the thread starts, so a check made right after execute returns already sees
        // the boost as running.
        BoostStateHelper.setRunning(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    kill(listener);
                } finally {
                    // In finally, so an exception from kill, such as one thrown by a listener,
                    // still clears the running flag.
                    BoostStateHelper.setRunning(false);
                }
            }
        }, "boost-task").start();
    }

    /**
     * The stop itself, on the caller's thread. Returns the freed memory in bytes.
     */
    long kill(TaskListener listener) {
        // getType falls back to mode when type is 0; this one key selects the items and is passed
        // to every listener call.
        int type = request.getType();
        if (listener != null) {
            listener.onStart(type);
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long freed = 0;
        // Example: a group with two ProcessModels and TaskData with one name give three items, the
        // group's first.
        for (Object item : getItems(type)) {
            String pkg;
            long size = 0;
            // Only a ProcessModel carries a memory size; a bare package name adds 0 to freed, so a
            // request of names alone finishes with 0.
            if (item instanceof ProcessModel) {
                pkg = ((ProcessModel) item).getPackageName();
                size = ((ProcessModel) item).getMemorySize();
            } else if (item instanceof String) {
                pkg = (String) item;
            } else {
                continue;
            }
            // Null names, this app and white-listed packages are skipped with no progress call and
            // no size counted.
            if (pkg == null || pkg.equals(context.getPackageName())
                    || BoostRecordManager.getInstance().isWhiteListed(pkg)) {
                continue;
            }
            am.killBackgroundProcesses(pkg);
            // freed sums the sizes the models report; it is not memory measured after the stop.
            freed += size;
            if (listener != null) {
                listener.onProgress(type, item);
            }
        }
        // Recorded even when nothing was stopped, then with 0 freed.
        BoostStateHelper.recordBoost(System.currentTimeMillis(), freed);
        if (listener != null) {
            listener.onFinish(type, freed);
        }
        return freed;
    }

    private List<Object> getItems(int type) {
        List<Object> items = new ArrayList<Object>();
        // A missing group or data, or a null list, adds nothing, so an empty request gives an
        // empty list and kill only records and finishes.
        ProcessGroup group = request.groups.get(type);
        if (group != null && group.processes != null) {
            items.addAll(group.processes);
        }
        TaskData data = request.dataMap.get(type);
        if (data != null && data.items != null) {
            items.addAll(data.items);
        }
        return items;
    }
}
