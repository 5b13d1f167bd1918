/*
 * Handles messages for CPUCheckActivity on the handler's looper thread. It holds the activity only
 * through a weak reference, so a pending message does not keep the activity alive. Messages that
 * arrive after the activity is gone or finishing are dropped. Message 2 runs a TaskRunner of type
 * 2 over the list carried in msg.obj. Message 1 stops the fans and fades out the texts on the
 * activity.
 */
package com.ralrobex.spaceplus.cpu;

import android.os.Handler;
import android.os.Message;

import com.ralrobex.spaceplus.boost.engine.task.TaskData;
import com.ralrobex.spaceplus.boost.engine.task.TaskListener;
import com.ralrobex.spaceplus.boost.engine.task.TaskRequest;
import com.ralrobex.spaceplus.boost.engine.task.TaskRunner;

import java.lang.ref.WeakReference;
import java.util.List;

class CheckHandler extends Handler {

    private final WeakReference<CPUCheckActivity> activityRef;

    public CheckHandler(CPUCheckActivity activity) {
        activityRef = new WeakReference<CPUCheckActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        CPUCheckActivity activity = activityRef.get();
        // Checked on every message because the activity may be collected or closing between
        // posting and handling.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            // boost the apps passed in msg.obj
            case 2:
                TaskRequest request = new TaskRequest();
                TaskData data = new TaskData();
                // msg.obj must be a List; any other non-null object makes this cast throw
                // ClassCastException.
                data.items = (List) msg.obj;
                request.type = 2;
                // The same key 2 used as request.type indexes the data map, pairing the request
                // type with its item list.
                request.dataMap.put(2, data);
                // All three listener callbacks are empty, so the handler neither tracks progress
                // nor reacts to completion.
                new TaskRunner(activity, request).execute(new TaskListener() {
                    @Override
                    public void onStart(int parentId) {
                    }

                    @Override
                    public void onProgress(int parentId, Object item) {
                    }

                    @Override
                    public void onFinish(int parentId, Object result) {
                    }
                });
                break;
            // stop the animation
            case 1:
                activity.stopFans();
                activity.fadeOutTexts();
                break;
            default:
                break;
        }
    }
}
