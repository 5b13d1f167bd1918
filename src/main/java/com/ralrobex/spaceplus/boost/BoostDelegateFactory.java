/*
 * Turns an integer request code into a query object that answers with a fresh Bundle, or into an
 * action object that returns nothing. Any code without a case gives null. Each delegate is a new
 * anonymous instance per call and keeps no state of its own. Delegates that need a context take it
 * from the call arguments through ModuleDelegate.contextOf. The progress and abort actions instead
 * reach the shared IdRes singleton through the application context, so they work without a caller
 * context. No action here uses its ResultCallback.
 */
package com.ralrobex.spaceplus.boost;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.boost.accessibility.AccessibilityHelper;
import com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper;
import com.ralrobex.spaceplus.boost.engine.process.BoostStateHelper;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateProvider;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;
import com.ralrobex.spaceplus.util.ActivityLauncher;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The boost module ("com.ralrobex.spaceplus.module.boost"). Queries answer under "result":
 * 0 the used-memory percent, 3 the last boost time, 6 the super boost state (2 on, 1 off; with a
 * parameter bundle and a context it also opens the accessibility settings when off). Actions:
 * 1 the super boost's progress (pkgName, total, progress), 2 an abnormal end (abnormal),
 * 8 asks the running quick boost to open an app's details page (context, package name), 110 the
 * boost page (context, flags), 120 the boost shortcut settings (context).
 */
public class BoostDelegateFactory implements DelegateProvider {

    @Override
    public BundleDelegate createBundleDelegate(int type) {
        switch (type) {
            case 0:
                return new BundleDelegate() {
                    @Override
                    public Bundle execute(Bundle parameter, Object... args) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", BoostTipsHelper.getBoostPercent());
                        return bundle;
                    }
                };
            case 3:
                return new BundleDelegate() {
                    @Override
                    public Bundle execute(Bundle parameter, Object... args) {
                        Bundle bundle = new Bundle();
                        // Stored as a long, unlike the int answers of codes 0 and 6, so callers
                        // must read it with getLong.
                        bundle.putLong("result", BoostStateHelper.getLastBoostTime());
                        return bundle;
                    }
                };
            case 6:
                return new BundleDelegate() {
                    @Override
                    public Bundle execute(Bundle parameter, Object... args) {
                        Context context = ModuleDelegate.contextOf(args);
                        // The check names this app's own package and MonitorAccessibilityService,
                        // so it reports whether that one service is enabled, not whether any
                        // accessibility service is.
                        boolean on = AccessibilityHelper.isAccessibilityServiceEnabled(context,
                                context.getPackageName(), MonitorAccessibilityService.class.getName());
                        // Settings open only when the service is off and the caller passed both a
                        // parameter bundle and at least one argument. For example, with the
                        // service off and a null parameter, the call just answers 1 without
                        // leaving the current screen.
                        if (!on && parameter != null && args != null && args.length > 0) {
                            AccessibilityHelper.openAccessibilitySettingsDefault(context);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("result", on ? 2 : 1);
                        return bundle;
                    }
                };
            default:
                return null;
        }
    }

    @Override
    public ActionDelegate createActionDelegate(int type) {
        switch (type) {
            case 1:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        // A null parameter is ignored, and missing keys read as null and 0. A
                        // total of 0 leaves IdRes's earlier total in place. When progress reaches
                        // the total, for example 5 of 5, IdRes ends the boost.
                        if (parameter != null) {
                            IdRes.getInstance(BaseApplication.getContext()).updateProgress(
                                    parameter.getString("pkgName"), parameter.getInt("total"),
                                    parameter.getInt("progress"));
                        }
                    }
                };
            case 2:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        // An absent "abnormal" key reads as false, so the boost is aborted only
                        // when the flag is explicitly true.
                        if (parameter != null && parameter.getBoolean("abnormal")) {
                            IdRes.getInstance(BaseApplication.getContext()).abort();
                        }
                    }
                };
            case 8:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        Context context = ModuleDelegate.contextOf(args);
                        // setPackage keeps the broadcast inside this app. With fewer than two
                        // arguments the package extra is null, and the receiver drops the request.
                        context.sendBroadcast(new Intent("action_launch_activity").setPackage(context.getPackageName())
                                .putExtra("pkgName", args != null && args.length > 1 ? (String) args[1] : null));
                    }
                };
            case 110:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        Context context = ModuleDelegate.contextOf(args);
                        Intent intent = new Intent(context, BoostActivity.class);
                        // Extra flags are applied only when args[1] is an Integer; a missing or
                        // differently typed value is ignored.
                        if (args != null && args.length > 1 && args[1] instanceof Integer) {
                            intent.addFlags((Integer) args[1]);
                        }
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a non-activity context such as the application or a service.
                        if (!(context instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        ActivityLauncher.launch(context, intent, BoostActivity.class.getName(), "", "", "", -1);
                    }
                };
            case 120:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        Context context = ModuleDelegate.contextOf(args);
                        // Unlike code 110, no caller flags are read from the arguments here.
                        Intent intent = new Intent(context, ShortCutListActivity.class);
                        if (!(context instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        ActivityLauncher.launch(context, intent, ShortCutListActivity.class.getName(), "5004", "", "", -1);
                    }
                };
            default:
                return null;
        }
    }
}
