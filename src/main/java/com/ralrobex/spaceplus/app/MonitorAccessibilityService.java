package com.ralrobex.spaceplus.app;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.ralrobex.spaceplus.ModuleCalls;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The app's accessibility service. Commands arrive as "command" extras (AccessibilityHelper):
 * <ul>
 * <li>"force_stop" with the packages in "extra_string_values" (and "from"): mode 2, the force-stop
 * loop. Each package's page is opened in turn (MonitorMessageHandler, what 2); on the app details
 * window the force-stop button and then the confirm button are clicked (what 1, handleCheckMessage);
 * MonitorTimerHandler (what 3, every second) moves on to the next package once nothing has
 * happened for 2 s, and ends the loop when none is left. Each package done is reported to the
 * boost module as progress.</li>
 * <li>"hide_force_stop_view": ends the loop early (reported to the boost module as abnormal).</li>
 * <li>"show_uninstall_view" with packages: mode 1, the installer's confirm button is clicked for
 * the uninstalls that the app asked for; "access_uninstall_disable" leaves mode 1.</li>
 * </ul>
 */
public class MonitorAccessibilityService extends AccessibilityService {

    /** 0 idle, 1 confirming uninstalls, 2 force-stopping packages. */
    static int mode;

    long lastActionTime;
    String fromSource;
    String currentPackage;
    String lastPackage;
    List<String> pendingPackages;
    /** The packages whose uninstalls the app asked for (mode 1). */
    List<String> uninstallPackages;
    /** The force-stop button may be clicked (again) for the current package. */
    boolean singleStop;

    private int totalCount;
    private int stoppedCount;
    private MonitorMessageHandler messageHandler;
    private MonitorTimerHandler timerHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        messageHandler = new MonitorMessageHandler(this, Looper.getMainLooper());
        timerHandler = new MonitorTimerHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String command = intent == null ? null : intent.getStringExtra("command");
        if ("force_stop".equals(command)) {
            ArrayList<String> packages = intent.getStringArrayListExtra("extra_string_values");
            startForceStop(packages, intent.getStringExtra("from"));
        } else if ("hide_force_stop_view".equals(command)) {
            if (mode == 2) {
                finishForceStop(false);
            }
        } else if ("show_uninstall_view".equals(command)) {
            ArrayList<String> packages = intent.getStringArrayListExtra("extra_string_values");
            uninstallPackages = packages == null ? new ArrayList<String>() : new ArrayList<String>(packages);
            mode = 1;
        } else if ("access_uninstall_disable".equals(command)) {
            if (mode == 1) {
                mode = 0;
            }
        }
        return START_NOT_STICKY;
    }

    void startForceStop(List<String> packages, String from) {
        pendingPackages = packages == null ? new ArrayList<String>() : new ArrayList<String>(packages);
        fromSource = from;
        totalCount = pendingPackages.size();
        stoppedCount = 0;
        currentPackage = null;
        lastPackage = null;
        mode = 2;
        lastActionTime = Calendar.getInstance().getTimeInMillis();
        processNextPackage();
        scheduleTimeout(1000L);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event == null || event.getPackageName() == null) {
            return;
        }
        String packageName = event.getPackageName().toString();
        if (mode == 2) {
            WindowInfo info = new WindowInfo();
            info.text = packageName;
            info.node = getRootInActiveWindow();
            messageHandler.obtainMessage(1, info).sendToTarget();
        } else if (mode == 1 && AccessibilityHelper.isPackageInstaller(packageName)) {
            AccessibilityNodeInfo root = getRootInActiveWindow();
            if (root != null && showsRequestedUninstall(root)) {
                AccessibilityHelper.clickConfirmButton(this, packageName, root);
            }
        }
    }

    @Override
    public void onInterrupt() {
    }

    private boolean showsRequestedUninstall(AccessibilityNodeInfo root) {
        if (uninstallPackages == null) {
            return false;
        }
        PackageManager pm = getPackageManager();
        for (String pkg : uninstallPackages) {
            try {
                CharSequence label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
                if (label == null || label.length() == 0) {
                    continue;
                }
                List<AccessibilityNodeInfo> nodes = root.findAccessibilityNodeInfosByText(label.toString());
                if (nodes != null && !nodes.isEmpty()) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // not installed; nothing to confirm for it
            }
        }
        return false;
    }

    /**
     * A window of the force-stop loop: clicks the force-stop button of the app details page (once
     * per timer tick), or the confirm button of its dialog.
     */
    void handleCheckMessage(Message msg) {
        if (mode != 2 || !(msg.obj instanceof WindowInfo)) {
            return;
        }
        WindowInfo info = (WindowInfo) msg.obj;
        if (info.node == null || info.text == null) {
            return;
        }
        String forceStop = AccessibilityHelper.getRemoteString(this, "force_stop", info.text);
        if (forceStop != null && singleStop) {
            List<AccessibilityNodeInfo> nodes = info.node.findAccessibilityNodeInfosByText(forceStop);
            if (nodes != null) {
                for (AccessibilityNodeInfo node : nodes) {
                    if (node.isEnabled() && node.isClickable()) {
                        node.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        singleStop = false;
                        lastActionTime = Calendar.getInstance().getTimeInMillis();
                        return;
                    }
                }
            }
        }
        if (AccessibilityHelper.clickConfirmButton(this, info.text, info.node)) {
            lastActionTime = Calendar.getInstance().getTimeInMillis();
        }
    }

    void scheduleTimeout(long delay) {
        timerHandler.removeMessages(3);
        timerHandler.sendEmptyMessageDelayed(3, delay);
    }

    void recordForceStopped(String packageName) {
        lastPackage = packageName;
        stoppedCount++;
        ModuleCalls.reportBoostProgress(packageName, totalCount, stoppedCount);
    }

    /**
     * Opens the next package's page.
     */
    void processNextPackage() {
        if (pendingPackages == null || pendingPackages.isEmpty()) {
            return;
        }
        currentPackage = pendingPackages.remove(0);
        singleStop = true;
        messageHandler.obtainMessage(2, currentPackage).sendToTarget();
    }

    /**
     * Ends the loop; an early end is reported to the boost module as abnormal.
     */
    void finishForceStop(boolean completed) {
        mode = 0;
        timerHandler.removeMessages(3);
        pendingPackages = null;
        currentPackage = null;
        if (!completed) {
            ModuleCalls.setBoostAbnormal(true);
        }
    }

    /**
     * The system's app details page of a package.
     */
    static Intent createAppDetailsIntent(String packageName) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
    }

    @Override
    public void onDestroy() {
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        mode = 0;
        super.onDestroy();
    }
}
