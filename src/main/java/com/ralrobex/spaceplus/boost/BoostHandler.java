/*
 * Routes messages posted to this handler onto a BoostActivity, turning each `what` code from 0 to
 * 5 into one activity call. Code 4 also carries the scanned process list in `obj`. The activity is
 * held only through a WeakReference, so the handler never keeps it alive, and messages that arrive
 * after the activity is collected are dropped.
 */
package com.ralrobex.spaceplus.boost;

import android.os.Handler;
import android.os.Message;

import com.ralrobex.spaceplus.boost.engine.data.ProcessModel;

import java.lang.ref.WeakReference;
import java.util.List;

class BoostHandler extends Handler
{
    public WeakReference<BoostActivity> activityRef;
    public BoostHandler(BoostActivity activity) {
        activityRef= new WeakReference<BoostActivity>(activity);
    }
    @Override public void handleMessage(Message msg) {
        int what = msg.what;
        BoostActivity activity = null;
        if (activityRef == null) {
            return;
        } else {
            activity = activityRef.get();
        }
        switch (what) {
            case 0:
                if (activity != null) activity.startRocketAnimation();
                break;

            case 1:
                if (activity != null) activity.onBoostCancelled();
                break;

            case 2:
                if (activity != null) activity.rotateDashIn();
                break;

            case 3:
                if (activity != null) activity.onDashChange();
                break;

            case 4:
                if (activity != null) {
                    // Senders of code 4 must put a List of ProcessModel in `obj`; anything that is
                    // not a List fails this cast with a ClassCastException.
                    List<ProcessModel> models = (List<ProcessModel>) msg.obj;
                    activity.onScanFinished(models);
                }
                break;
            case 5:
                if (activity != null) activity.animateNumberCount();
            default:
                break;
            }
    }
}
