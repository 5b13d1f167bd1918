/*
 * Returns, per type code, an ActionDelegate whose execute builds an Intent for one activity and
 * starts it through ActivityLauncher. The context always comes from ModuleDelegate.contextOf
 * applied to the call's extra arguments. Every call creates a new anonymous delegate; nothing is
 * cached or shared between them. Unknown codes and every bundle-delegate request give null, so
 * callers have to check the result.
 */
package com.ralrobex.spaceplus.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateProvider;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;
import com.ralrobex.spaceplus.setting.PermissionRequestActivity;
import com.ralrobex.spaceplus.setting.feedback.FeedbackActivity;
import com.ralrobex.spaceplus.util.ActivityLauncher;

/**
 * The cleaner module ("com.ralrobex.spaceplus.module.cleaner"). Actions: 100 opens the feedback
 * page with the parameters' "action" and entries (extra_entry, extra_entry_func, extra_backkey);
 * 101 opens the main screen with the parameters' "action", "flags" and "NotiftId" (a notification
 * or the quick bar asking for a page); 102 opens the storage permission gate with the parameters
 * as its extras (extra_entry, extra_entry_func, extra_backkey, from) and their "flags".
 */
public class CleanerDelegateFactory implements DelegateProvider {

    @Override
    public BundleDelegate createBundleDelegate(int type) {
        // No type has a bundle delegate.
        return null;
    }

    @Override
    public ActionDelegate createActionDelegate(int type) {
        switch (type) {
            case 100:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        Context context = ModuleDelegate.contextOf(args);
                        Intent intent = new Intent(context, FeedbackActivity.class);
                        // A null parameter becomes an empty bundle, so the lookups below return
                        // null instead of throwing, and the launch gets a null action and null
                        // entry strings.
                        Bundle p = parameter != null ? parameter : new Bundle();
                        intent.setAction(p.getString("action"));
                        // Passes the activity's class name and the three entry strings from the
                        // parameters on to the launcher.
                        ActivityLauncher.launch(context, intent, FeedbackActivity.class.getName(),
                                p.getString(ActivityLauncher.EXTRA_ENTRY), p.getString(ActivityLauncher.EXTRA_ENTRY_FUNC),
                                p.getString(ActivityLauncher.EXTRA_BACKKEY), -1);
                    }
                };
            case 101:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        Context context = ModuleDelegate.contextOf(args);
                        Intent intent = new Intent(context, MainActivity.class);
                        // With no parameters the intent carries no action, flags or notification
                        // id.
                        if (parameter != null) {
                            intent.setAction(parameter.getString("action"));
                            // setFlags replaces any flags rather than adding to them; a missing
                            // "flags" key gives 0.
                            intent.setFlags(parameter.getInt("flags", 0));
                            // getInt returns 0 for a missing key, so the extra is added only when
                            // the caller supplied one and cannot be mistaken for an id of 0.
                            if (parameter.containsKey("NotiftId")) {
                                intent.putExtra("NotiftId", parameter.getInt("NotiftId"));
                            }
                        }
                        ActivityLauncher.startActivity(context, intent);
                    }
                };
            case 102:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        Context context = ModuleDelegate.contextOf(args);
                        Intent intent = new Intent(context, PermissionRequestActivity.class);
                        if (parameter != null) {
                            // Every parameter, "flags" included, is copied as an extra for the
                            // permission screen to read.
                            intent.putExtras(parameter);
                            intent.setFlags(parameter.getInt("flags", 0));
                        }
                        ActivityLauncher.startActivity(context, intent);
                    }
                };
            default:
                return null;
        }
    }
}
