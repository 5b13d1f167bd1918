/*
 * Counts started activities through lifecycle callbacks, which are registered on the Application
 * the first time getInstance runs. When the count falls to zero outside a configuration change, it
 * calls each registered listener. Listener registration is synchronized, and the count is changed
 * only in the lifecycle callbacks.
 */
package com.ralrobex.spaceplus.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ralsadex.mig.commonframework.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the app's activities and tells the registered listeners when the app goes to the
 * background: the number of started activities drops to 0 while none is being recreated.
 */
public class ResumePauseDispatcher implements Application.ActivityLifecycleCallbacks {

    private static ResumePauseDispatcher instance;

    private final List<ResumePauseListener> listeners = new ArrayList<>();

    /**
     * Activities started before registration are not counted, so stops may outnumber starts;
     * onActivityStopped clamps the count at 0.
     */
    private int startedCount;

    public static synchronized ResumePauseDispatcher getInstance() {
        if (instance == null) {
            instance = new ResumePauseDispatcher();
            Context context = BaseApplication.getContext();
            if (context != null && context.getApplicationContext() instanceof Application) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
            }
        }
        return instance;
    }

    public synchronized void register(ResumePauseListener listener) {
        // Adding a listener already in the list (by equals) does nothing, so it is called once per
        // leave.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(ResumePauseListener listener) {
        listeners.remove(listener);
    }

    public void addListener(ResumePauseListener listener) {
        register(listener);
    }

    public void removeListener(ResumePauseListener listener) {
        unregister(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount = Math.max(0, startedCount - 1);
        // Example: A starts (1), B starts (2), A stops (1), B stops (0). The listeners then run
        // unless B stopped for a rotation or other recreation.
        if (startedCount == 0 && !activity.isChangingConfigurations()) {
            List<ResumePauseListener> copy;
            // Listeners run on a copy taken under the lock, so one may unregister itself while
            // being called without disturbing the loop.
            synchronized (this) {
                copy = new ArrayList<>(listeners);
            }
            for (ResumePauseListener listener : copy) {
                listener.onStateChanged();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
