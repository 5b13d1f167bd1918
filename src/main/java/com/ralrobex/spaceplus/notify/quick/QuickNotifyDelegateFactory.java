package com.ralrobex.spaceplus.notify.quick;

import android.os.Bundle;

import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateProvider;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.delegate.ResultCallback;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;

/**
 * The quick notification bar module ("com.ralrobex.spaceplus.module.quicknotifybar"). Action 1
 * redraws the bar's notifications (e.g. after a temperature unit change); a bar that is turned off
 * stays off.
 */
public class QuickNotifyDelegateFactory implements DelegateProvider {

    @Override
    public BundleDelegate createBundleDelegate(int type) {
        return null;
    }

    @Override
    public ActionDelegate createActionDelegate(int type) {
        switch (type) {
            case 1:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        QuickNotifyManager.getInstance().refreshNotifications(ModuleDelegate.contextOf(args));
                    }
                };
            default:
                return null;
        }
    }
}
