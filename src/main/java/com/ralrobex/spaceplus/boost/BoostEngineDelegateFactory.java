/*
 * Answers the engine module's request codes. Query 2 and action 3 read and write the same
 * persisted super boost state in BoostPrefs, while query 7 and action 1 pass through to
 * BoostTipsHelper. Unknown codes give null, and no action uses its callback.
 */
package com.ralrobex.spaceplus.boost;

import android.os.Bundle;

import com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper;
import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateProvider;
import com.ralrobex.spaceplus.delegate.ResultCallback;
import com.ralrobex.spaceplus.setting.control.bean.CloudControlPopWindowBean;

/**
 * The boost engine module ("com.ralrobex.spaceplus.module.boostengine"). Queries answer under
 * "result": 2 the super boost state (3 on), 7 the super boost recommendation text. Actions: 1 the
 * one-tap boost's cloud config (args[1], after the context), 3 sets the super boost state ("state").
 */
public class BoostEngineDelegateFactory implements DelegateProvider {

    @Override
    public BundleDelegate createBundleDelegate(int type) {
        switch (type) {
            case 2:
                return new BundleDelegate() {
                    @Override
                    public Bundle execute(Bundle parameter, Object... args) {
                        Bundle bundle = new Bundle();
                        // This is the stored value, 0 when never set, not a live check of the
                        // accessibility service like the boost module's query 6.
                        bundle.putInt("result", BoostPrefs.getInstance().getState());
                        return bundle;
                    }
                };
            case 7:
                return new BundleDelegate() {
                    @Override
                    public Bundle execute(Bundle parameter, Object... args) {
                        Bundle bundle = new Bundle();
                        bundle.putString("result", BoostTipsHelper.getRecommendTips());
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
                        // args[0] carries the context, so the config is expected second; a missing
                        // or differently typed value is silently ignored.
                        if (args != null && args.length > 1
                                && args[1] instanceof CloudControlPopWindowBean.PopWindowOneKeySpeedBean) {
                            BoostTipsHelper.applyPopWindowConfig((CloudControlPopWindowBean.PopWindowOneKeySpeedBean) args[1]);
                        }
                    }
                };
            case 3:
                return new ActionDelegate() {
                    @Override
                    public void execute(Bundle parameter, ResultCallback callback, Object... args) {
                        // Checking containsKey matters because getInt returns 0 for an absent key,
                        // which would otherwise overwrite the stored state with 0.
                        if (parameter != null && parameter.containsKey("state")) {
                            BoostPrefs.getInstance().setState(parameter.getInt("state"));
                        }
                    }
                };
            default:
                return null;
        }
    }
}
