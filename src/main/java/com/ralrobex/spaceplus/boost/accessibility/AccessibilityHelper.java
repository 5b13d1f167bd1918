/*
 * Static helpers around the app's own accessibility service. They check whether the service is
 * enabled in secure settings, send the user to the system accessibility screen with a tip overlay
 * or a guide, keep a few flags in the "acs_inf" preferences file, and forward commands to
 * MonitorAccessibilityService through startService intents. The service side gets node helpers for
 * installer and system UI windows: exact package matching, and finding and clicking confirm or
 * cancel buttons by label text. Confirm labels come first from local resources, then from the
 * target package's own string resources through getRemoteString. No state is held beyond the
 * constant label tables and those preferences.
 */
package com.ralrobex.spaceplus.boost.accessibility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import com.ralrobex.base.BaseLayoutRes;
import com.ralrobex.base.BaseStringRes;
import com.ralrobex.base.TipsViewIds;
import com.ralrobex.spaceplus.ModuleCalls;
import com.ralrobex.spaceplus.app.MonitorAccessibilityService;
import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.TipWindowManager;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.main.viewnew.permit.PermitGuide;
import com.ralrobex.spaceplus.util.PackageUtils;
import com.ralrobex.spaceplus.util.ResourceUtils;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

public class AccessibilityHelper {
    private static final String TAG = AccessibilityHelper.class.getSimpleName();

    /**
     * Package names treated as installer windows; isPackageInstaller compares against them exactly
     * and case-sensitively.
     */
    private static final String[] PACKAGE_INSTALLER_PACKAGES = new String[]{
            "com.android.packageinstaller", "com.google.android.packageinstaller", "com.lenovo.security" //添加一个联想的包
    };

    private static final String[] SYSTEM_UI_PACKAGES = new String[]{
            "com.android.systemui"
    };

    /**
     * Resource ids whose resolved text clickConfirmButton searches for, in this order; the first
     * label that leads to a click ends the search.
     */
    private static final int[] CONFIRM_BUTTON_TEXT_IDS = new int[]{
            android.R.string.yes,
            BaseStringRes.base_label_ok_no_trans,
            BaseStringRes.base_label_uninstall_no_trans,
            BaseStringRes.base_label_uninstall
    };

    /**
     * String resource names looked up inside the target package, used only when none of the local
     * confirm labels produced a click.
     */
    private static final String[] CONFIRM_BUTTON_TEXT_KEYS = new String[]{
            "dlg_ok", "uninstall"
    };

    /**
     * Labels clickCancelButton tries in order; it stops after the first label that produced any
     * click.
     */
    private static final int[] CANCEL_BUTTON_TEXT_IDS = new int[]{
            android.R.string.cancel, BaseStringRes.base_label_cancel_cn_no_trans
    };

    /**
     * Returns true only when the global accessibility switch is 1 and an entry of the
     * colon-separated ENABLED_ACCESSIBILITY_SERVICES list has exactly this package and class name.
     * For example, "a.b/a.b.Svc:c.d/.X" matches packageName "a.b" with className "a.b.Svc".
     * Because unflattenFromString expands a ".X" short form to "c.d.X", className must be the full
     * name. A switch that is off or a missing list gives false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, String packageName, String className) {
        boolean isEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;

        if (isEnabled) {
            String serviceString = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

            if (serviceString != null) {
                TextUtils.SimpleStringSplitter serviceSplitter = new TextUtils.SimpleStringSplitter(':');
                serviceSplitter.setString(serviceString);

                while (serviceSplitter.hasNext()) {
                    // Entries that cannot be parsed come back null and are skipped rather than
                    // ending the scan.
                    ComponentName serviceComponent = ComponentName.unflattenFromString(serviceSplitter.next());
                    if (serviceComponent != null) {
                        if (DebugUtils.isDebug()) NLog.d(TAG, "getPackageName() = %s, getClassName = %s", serviceComponent.getPackageName(), serviceComponent.getClassName());
                        if (serviceComponent.getPackageName().equals(packageName) && serviceComponent.getClassName().equals(className)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Starts the settings screen as a new task kept out of history and recents, then shows the tip
     * overlay. If startActivity throws, control jumps to the catch, so no tips are shown and the
     * error is only logged in debug builds.
     */
    public static void openAccessibilitySettings(Context context) {
        try {
            Intent accessibilitySettingsIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            accessibilitySettingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(accessibilitySettingsIntent);
            AccessibilityHelper.showAccessibilityTips(context);
        } catch (Exception e) {
            if (DebugUtils.isDebug()) NLog.printStackTrace(e);
        }
    }

    /**
     * Inflates the tip layout and fills both step texts with the app label, falling back to the
     * app_name resource when the package label is empty. It also shows the boost result text, then
     * passes the view to TipWindowManager together with 1000. The layout must contain all three
     * ids, or findViewById returns null and setText throws.
     */
    public static void showAccessibilityTips(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View helpTipsView = inflater.inflate(BaseLayoutRes.base_lay_accessibility_tip, null, false);

        String appName = PackageUtils.getAppName(context, context.getPackageName());
        if (TextUtils.isEmpty(appName)) {
            appName = ResourceUtils.getString(BaseStringRes.app_name);
        }

        TextView text1 = (TextView) helpTipsView.findViewById(TipsViewIds.tips_step_first);
        text1.setText(ResourceUtils.getString(BaseStringRes.base_accessibility_tips_first, appName));

        TextView text2 = (TextView) helpTipsView.findViewById(TipsViewIds.tips_step_second);
        text2.setText(ResourceUtils.getString(BaseStringRes.base_accessibility_tips_second, appName));

        TextView superAccelearteTips = (TextView) helpTipsView.findViewById(TipsViewIds.tv_super_accelearte_tips);
        superAccelearteTips.setText(ModuleCalls.getBoostResult());

        TipWindowManager.getInstance().show(helpTipsView, 1000);
    }

    /**
     * Always adds FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs to start an activity.
     */
    public static void openAccessibilitySettingsDefault(Context context) {
        openAccessibilitySettingsWithGuide(context, true);
    }

    /**
     * Opens the settings screen without animation, leaving out NEW_TASK when newTask is false,
     * which only works from an Activity context. Instead of the tip window it shows the
     * PermitGuide with the recommend text 500 ms later. new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one. Otherwise it throws after the
     * activity has already started, and the catch only logs it.
     */
    public static void openAccessibilitySettingsWithGuide(Context context,
                                                          boolean newTask) {
        try {
            Intent accessibilitySettingsIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            int flag = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION;
            if (newTask) {
                flag = flag | Intent.FLAG_ACTIVITY_NEW_TASK;
            }
            accessibilitySettingsIntent.setFlags(flag);
            context.startActivity(accessibilitySettingsIntent);

            final PermitGuide lpPermitGuide = PermitGuide.getInstance(context.getApplicationContext());

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        String text =  ResourceUtils.getString(BaseStringRes.base_super_accelearte_recommand_tips);
                        lpPermitGuide.setTips(text);
                        lpPermitGuide.show();
                    }catch (Throwable e){
                        if (DebugUtils.isDebug()) NLog.printStackTrace(e);
                    }
                }
            },500);
        } catch (Exception e) {
            if (DebugUtils.isDebug()) NLog.printStackTrace(e);
        }
    }

    /**
     * Reads the "close" flag. An absent key defaults to true, so the service counts as closed
     * until setServiceClosed(false) has been stored. If reading throws, the initial false is
     * returned instead.
     */
    public static boolean isServiceClosed() {
        boolean closed = false;
        try {
            SharedPreferences sp = SpaceApplication.getContext().getSharedPreferences("acs_inf", Context.MODE_PRIVATE);
            String key = "close";
            closed = sp.getBoolean(key, true);
        } catch (Exception e) {
        }
        return closed;
    }

    /**
     * Writes synchronously with commit. Storing true also sends the "access_uninstall_disable"
     * command to the service, even when the write itself failed.
     */
    public static void setServiceClosed(boolean closed) {
        try {
            SharedPreferences sp = SpaceApplication.getContext().getSharedPreferences("acs_inf", Context.MODE_PRIVATE);
            sp.edit().putBoolean("close", closed).commit();
        } catch (Exception e) {
        }

        if (closed) {
            AccessibilityHelper.requestDisableUninstall();
        }
    }

    /**
     * Stores the "acs_to_setting" flag that isOpenToSettings reads back, defaulting to false.
     */
    public static void setOpenToSettings(boolean openToSettings) {
        try {
            SharedPreferences sp = SpaceApplication.getContext().getSharedPreferences("acs_inf", Context.MODE_PRIVATE);
            sp.edit().putBoolean("acs_to_setting", openToSettings).commit();
        } catch (Exception e) {
        }
    }

    public static boolean isOpenToSettings() {
        boolean res = false;
        try {
            SharedPreferences sp = SpaceApplication.getContext().getSharedPreferences("acs_inf", Context.MODE_PRIVATE);
            res = sp.getBoolean("acs_to_setting", false);
        } catch (Exception e) {
        }

        return res;
    }

    /**
     * Stores a time under "sh_tips". isShowTipsExpired compares it with the current time in
     * seconds, so callers must pass epoch seconds, not milliseconds.
     */
    public static void setShowTipsTime(long dayInSec) {
        try {
            SharedPreferences preferences = SpaceApplication.getContext().getSharedPreferences("acs_inf", Context.MODE_PRIVATE);
            String releaseDayKey = "sh_tips";
            preferences.edit().putLong(releaseDayKey, dayInSec).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts whole days since the stored time with integer division and reports expiry at 3 or
     * more. A never-set key reads 0, giving a huge diff and true. A value 250560 s old gives 2
     * (false), one 259200 s old gives 3 (true). A stored time in the future gives a negative diff
     * and false.
     */
    public static boolean isShowTipsExpired() {
        SharedPreferences preferences = SpaceApplication.getContext().getSharedPreferences("acs_inf", Context.MODE_PRIVATE);
        String releaseDayKey = "sh_tips";
        long prevShowTime = preferences.getLong(releaseDayKey, 0);
        long currentTime = System.currentTimeMillis() / 1000;

        long diff = (currentTime - prevShowTime) / (3600 * 24);
        if (diff >= 3) {
            return true;
        }

        return false;
    }

    public static void requestShowUninstallView(ArrayList<String> packageNames) {
        sendCommand("show_uninstall_view", packageNames);
    }

    public static void requestDisableUninstall() {
        sendCommand("access_uninstall_disable", null);
    }

    /**
     * Commands reach MonitorAccessibilityService as the "command" extra plus an optional
     * "extra_string_values" list. A null list simply omits that extra, and a failing startService
     * is ignored without logging.
     */
    public static void sendCommand(String command, ArrayList<String> stringValues) {
        Context context = SpaceApplication.getContext();
        Intent intent = new Intent(context, MonitorAccessibilityService.class);
        intent.putExtra("command", command);
        if (stringValues != null) {
            intent.putStringArrayListExtra("extra_string_values", stringValues);
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Same as sendCommand, but also tags the intent with "from" = "bstFrom" when isFromBoost is
     * set.
     */
    public static void sendCommandFrom(String command, ArrayList<String> stringValues, boolean isFromBoost) {
        Context context = SpaceApplication.getContext();
        Intent intent = new Intent(context, MonitorAccessibilityService.class);
        intent.putExtra("command", command);
        if (stringValues != null) {
            intent.putStringArrayListExtra("extra_string_values", stringValues);
        }
        if (isFromBoost) {
            intent.putExtra("from", "bstFrom");
        }
        try {
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * A null packageName throws, because equals is called on it.
     */
    public static boolean isPackageInstaller(String packageName) {
        boolean res = false;

        if (PACKAGE_INSTALLER_PACKAGES != null) {
            for (String name : PACKAGE_INSTALLER_PACKAGES) {
                if (packageName.equals(name)) {
                    res = true;
                    break;
                }
            }
        }

        return res;
    }

    /**
     * Same exact-match lookup as isPackageInstaller, against the system UI list.
     */
    public static boolean isSystemUiPackage(String packageName) {
        boolean res = false;

        if (SYSTEM_UI_PACKAGES != null) {
            for (String name : SYSTEM_UI_PACKAGES) {
                if (packageName.equals(name)) {
                    res = true;
                    break;
                }
            }
        }

        return res;
    }

    /**
     * For each confirm label it searches the window by text, which the platform matches as
     * case-insensitive containment. Only enabled nodes whose class is android.widget.Button are
     * clicked, and the search stops at the first one. A true result means a click was requested,
     * not that performAction reported success.
     */
    public static boolean clickConfirmButton(Context context, String packageName, AccessibilityNodeInfo rootNodeInfo) {
        boolean clicked = false;

        for (int textId : CONFIRM_BUTTON_TEXT_IDS) {
            List<AccessibilityNodeInfo> list = rootNodeInfo.findAccessibilityNodeInfosByText(ResourceUtils.getString(textId));

            if (list != null && list.size() > 0) {
                for (AccessibilityNodeInfo n : list) {
                    if (android.widget.Button.class.getName().equals(n.getClassName())
                            && n.isEnabled()) {
                        n.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                        clicked = true;
                    }

                    if (clicked) {
                        break;
                    }
                }
            }
            if (clicked) {
                break;
            }
        }

        if (!clicked) {
            // Fall back to the button labels defined by the target package itself
            for (String key : CONFIRM_BUTTON_TEXT_KEYS) {
                // Null when the package or resource is missing, in which case this key is skipped.
                String text = getRemoteString(context, key, packageName);

                if (!TextUtils.isEmpty(text)) {
                    List<AccessibilityNodeInfo> list = rootNodeInfo.findAccessibilityNodeInfosByText(text);

                    if (list != null && list.size() > 0) {
                        for (AccessibilityNodeInfo n : list) {
                            if (android.widget.Button.class.getName().equals(n.getClassName())
                                    && n.isEnabled()) {
                                n.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                                clicked = true;
                            }

                            if (clicked) {
                                break;
                            }
                        }
                    }
                }

                if (clicked) {
                    break;
                }
            }
        }

        return clicked;
    }

    /**
     * Unlike clickConfirmButton, any enabled node class is accepted. When the node's own click
     * fails, the parent and then the grandparent are tried, so a label inside a clickable
     * container can still be activated. Within one label every enabled match gets clicked; only
     * the label loop stops once clicked is set.
     */
    public static boolean clickCancelButton(AccessibilityNodeInfo rootNodeInfo) {
        boolean clicked = false;

        for (int textId : CANCEL_BUTTON_TEXT_IDS) {
            List<AccessibilityNodeInfo> list = rootNodeInfo.findAccessibilityNodeInfosByText(ResourceUtils.getString(textId));

            if (list != null && list.size() > 0) {
                for (AccessibilityNodeInfo n : list) {
                    if (n.isEnabled()) {
                        if (n.performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                            clicked = true;
                        } else if (n.getParent() != null) {
                            if (n.getParent().performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                                clicked = true;
                            } else if (n.getParent().getParent() != null && n.getParent().getParent().performAction(AccessibilityNodeInfo.ACTION_CLICK)) {
                                clicked = true;
                            }
                        }
                    }
                }
            }
            if (clicked) {
                break;
            }
        }

        return clicked;
    }

    /**
     * The context argument is unused; the call goes only through ModuleDelegate with the module
     * name and 10.
     */
    public static void openAppManager(Context context) {
        ModuleDelegate.getInstance().invoke("com.ralrobex.spaceplus.module.appmgr", 10, null, null);
    }

    /**
     * Resolves a string resource by name inside another installed package through
     * createPackageContext. It returns null when the package cannot be loaded, or when the name is
     * unknown: getIdentifier then yields 0 and getString throws, which is caught.
     */
    public static String getRemoteString(Context context, String key, String packageName) {
        String text = null;

        try {
            Context remoteContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
            if (remoteContext != null) {
                try {
                    text = remoteContext.getString(remoteContext.getResources().getIdentifier(key, "string", packageName));
                } catch (Exception e) {
                    if (DebugUtils.isDebug()) NLog.printStackTrace(e);
                }
            }
        } catch (Exception e) {
            if (DebugUtils.isDebug()) NLog.printStackTrace(e);
        }

        return text;
    }
}
