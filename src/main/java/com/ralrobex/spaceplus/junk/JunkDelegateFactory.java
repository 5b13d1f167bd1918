package com.ralrobex.spaceplus.junk;

import android.os.Bundle;

import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateProvider;
import com.ralrobex.spaceplus.junk.cleanmgr.JunkSizeHelper;
import com.ralsadex.mig.commonframework.base.BaseApplication;

/**
 * The junk module ("com.ralrobex.spaceplus.module.junk"). Query 10000: the junk size
 * ("junkSize", bytes) that the last scan found and that is not cleaned yet, as the home cards
 * and the quick bar show it.
 */
public class JunkDelegateFactory implements DelegateProvider {

    @Override
    public BundleDelegate createBundleDelegate(int type) {
        if (type == 10000) {
            return new BundleDelegate() {
                @Override
                public Bundle execute(Bundle parameter, Object... args) {
                    Bundle result = new Bundle();
                    result.putLong("junkSize", JunkSizeHelper.getCleanableSize(BaseApplication.getAppContext()));
                    return result;
                }
            };
        }
        return null;
    }

    @Override
    public ActionDelegate createActionDelegate(int type) {
        return null;
    }
}
