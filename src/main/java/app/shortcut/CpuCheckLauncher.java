/*
 * Opens the CPU check screen with the current temperature as an int extra, and reads CPU values
 * from CoolingStore. The two launch methods differ only in their ids. One takes the caller's
 * request id and module; the other uses the fixed values "1002" and "1".
 */
package app.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralrobex.spaceplus.cpu.CPUCheckActivity;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.main.MainActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;

public class CpuCheckLauncher {

    public static void launchCpuCheck(Activity activity, String requestId, String startFromModule) {
        Intent intent = new Intent(activity, CPUCheckActivity.class);
        // The temperature is read when the launch is made and travels as the int extra "cpu_temp".
        int temp = CoolingStore.getTemperature();
        intent.putExtra("cpu_temp",temp);
        String className = CPUCheckActivity.class.getName();
        ActivityLauncher.startWithIntent(activity, intent, className, requestId,
                startFromModule, MainActivity.class.getName());
    }

    /**
     * Accepts any context, unlike launchCpuCheck, and needs no ids from the caller.
     */
    public static void launchCpuCheckFromContext(Context context) {
        Intent intent = new Intent(context, CPUCheckActivity.class);
        int temp = CoolingStore.getTemperature();
        intent.putExtra("cpu_temp",temp);
        String className = CPUCheckActivity.class.getName();
        ActivityLauncher.startWithIntent(context, intent, className, "1002",
                "1", MainActivity.class.getName());
    }

    public static long getCpuUsage() {
        return CoolingStore.getUsage();
    }

    public static int getCpuTemperature() {
        return CoolingStore.getTemperature();
    }

    public static String getCpuInfoText(int index) {
        // The index is passed straight to CoolingStore, which decides its valid range.
        return CoolingStore.getInfoText(index);
    }

    public static long getLastCoolTime() {
        return CoolingStore.getLastCoolTime();
    }
}
