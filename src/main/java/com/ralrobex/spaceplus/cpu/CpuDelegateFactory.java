/*
 * Serves the CPU module's queries through a BundleDelegate. createBundleDelegate accepts types 2,
 * 3, 5 and 101 and returns null for any other. The delegate's execute reads CoolingStore for 2, 3
 * and 5, and for 101 opens the unit page through openUnitPage. No action delegates are offered.
 */
package com.ralrobex.spaceplus.cpu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateProvider;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The CPU module ("com.ralrobex.spaceplus.module.cpu"). Queries answer under "result": 2 the CPU
 * temperature in Celsius, 3 the temperature "temp" as text in the chosen unit, 5 the unit (0 °C,
 * 1 °F), 101 opens the temperature unit page (context; extra_entry, extra_backkey).
 */
public class CpuDelegateFactory implements DelegateProvider {

    @Override
    public BundleDelegate createBundleDelegate(final int type) {
        // Unknown types are turned away here, so the switch's default case is only ever reached by
        // 101.
        if (type != 2 && type != 3 && type != 5 && type != 101) {
            return null;
        }
        return new BundleDelegate() {
            @Override
            public Bundle execute(Bundle parameter, Object... args) {
                Bundle bundle = new Bundle();
                switch (type) {
                    case 2:
                        bundle.putInt("result", CoolingStore.getTemperature());
                        break;
                    case 3:
                        // A missing parameter Bundle or "temp" key gives 0, which formats as 32
                        // plus the Fahrenheit suffix when the unit is 1.
                        int temp = parameter == null ? 0 : parameter.getInt("temp");
                        bundle.putString("result", CoolingStore.formatTemp(temp));
                        break;
                    case 5:
                        bundle.putInt("result", CoolingStore.getTempUnit());
                        break;
                    default:
                        openUnitPage(parameter, args);
                        break;
                }
                // For 101 the Bundle comes back empty; only 2, 3 and 5 put a "result".
                return bundle;
            }
        };
    }

    static void openUnitPage(Bundle parameter, Object[] args) {
        // The first argument is the launching context when it is a Context; otherwise the
        // application context is used.
        Context context = args != null && args.length > 0 && args[0] instanceof Context
                ? (Context) args[0] : BaseApplication.getContext();
        Intent intent = new Intent(context, CPUTempUnitActivity.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // With no parameter Bundle both extras are empty strings; a Bundle that lacks a key gives
        // null instead.
        String entry = parameter == null ? "" : parameter.getString(ActivityLauncher.EXTRA_ENTRY);
        String backKey = parameter == null ? "" : parameter.getString(ActivityLauncher.EXTRA_BACKKEY);
        ActivityLauncher.launch(context, intent, CPUTempUnitActivity.class.getName(), entry, "", backKey, -1);
    }

    @Override
    public ActionDelegate createActionDelegate(int type) {
        // Every action type gets null.
        return null;
    }
}
