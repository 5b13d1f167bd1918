package com.ralrobex.spaceplus.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralsadex.framework.log.NLog;

/**
 * The app's long-lived service: once started (after the install, by InstallReceiver) it stays,
 * and is restarted by the system (sticky), so the app's process and what the application
 * registers at run time keep going. The flags tell what the starter asks for; 0xffffffff is all.
 */
public class SecularService extends Service {
    private static final String TAG = SecularService.class.getSimpleName();

    /** Starts the service; throws where the system allows no start from the background. */
    public static void start(int flags) {
        Context context = SpaceApplication.getContext();
        Intent intent = new Intent(context, SecularService.class);
        intent.putExtra("flags", flags);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (DebugUtils.isDebug()) {
            NLog.d(TAG, "started, flags = %d", intent == null ? 0 : intent.getIntExtra("flags", 0));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
