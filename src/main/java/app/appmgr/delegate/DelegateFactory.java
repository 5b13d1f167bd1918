/*
 * Maps integer type codes to fresh delegate instances for a host that only sees the
 * DelegateProvider interface. createBundleDelegate serves query delegates that return a Bundle.
 * createActionDelegate serves action delegates that report through a callback or not at all. Each
 * call builds a new object, so no state is shared between calls or callers. The codes are the only
 * contract: callers and these tables must agree on them, and any code outside a table yields null.
 */
package app.appmgr.delegate;

import app.appmgr.delegate.action.CorrectUninstallAction;
import app.appmgr.delegate.action.GetInstalledAppsAction;
import app.appmgr.delegate.action.GetReceiverAction;
import app.appmgr.delegate.action.HideFloatViewAction;
import app.appmgr.delegate.action.RefreshAppManagerAction;
import app.appmgr.delegate.action.RemovePackagesAction;
import app.appmgr.delegate.action.ShowUninstallDialogAction;
import app.appmgr.delegate.action.SortAppsAction;
import app.appmgr.delegate.action.StartUninstallBackAction;
import app.appmgr.delegate.action.StopScanAction;
import app.appmgr.delegate.action.TriggerScanAction;
import app.appmgr.delegate.action.UninstallTipDialogAction;
import app.appmgr.delegate.query.GetAppListDelegate;
import app.appmgr.delegate.query.GetLastUsedTimeDelegate;
import app.appmgr.delegate.query.GetPackageSizesDelegate;
import app.appmgr.delegate.query.GetUnusedAppsDelegate;
import app.appmgr.delegate.query.OpenAppMgrDelegate;
import app.appmgr.delegate.query.OpenUninstallBackDelegate;

import com.ralrobex.spaceplus.delegate.ActionDelegate;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateProvider;

/**
 * Holds no fields, so one instance can serve any number of lookups.
 */
public class DelegateFactory implements DelegateProvider {

    /**
     * Query codes run from 1 to 6. Zero, negatives and anything above 6 fall to default and return
     * null, so callers must null-check the result. For example, 5 yields a
     * GetPackageSizesDelegate.
     */
    @Override
    public BundleDelegate createBundleDelegate(int type) {
        BundleDelegate delegate = null;
        switch (type) {
            case 1:
                delegate = new GetLastUsedTimeDelegate();
                break;
            case 2:
                delegate = new GetAppListDelegate();
                break;
            case 3:
                delegate = new OpenAppMgrDelegate();
                break;
            case 4:
                delegate = new GetUnusedAppsDelegate();
                break;
            case 5:
                delegate = new GetPackageSizesDelegate();
                break;
            case 6:
                delegate = new OpenUninstallBackDelegate();
                break;
            default:
                break;
        }
        return delegate;
    }

    /**
     * Action codes run from 0 to 11, one class per code. For example, 6 yields
     * RemovePackagesAction and 11 yields CorrectUninstallAction. Any other code returns null.
     */
    @Override
    public ActionDelegate createActionDelegate(int type) {
        ActionDelegate delegate = null;
        switch (type) {
            case 0:
                delegate = new SortAppsAction();
                break;
            case 1:
                delegate = new GetInstalledAppsAction();
                break;
            case 2:
                delegate = new TriggerScanAction();
                break;
            case 3:
                delegate = new StopScanAction();
                break;
            case 4:
                delegate = new UninstallTipDialogAction();
                break;
            case 5:
                delegate = new RefreshAppManagerAction();
                break;
            case 6:
                delegate = new RemovePackagesAction();
                break;
            case 7:
                delegate = new GetReceiverAction();
                break;
            case 8:
                delegate = new ShowUninstallDialogAction();
                break;
            case 9:
                delegate = new HideFloatViewAction();
                break;
            case 10:
                delegate = new StartUninstallBackAction();
                break;
            case 11:
                delegate = new CorrectUninstallAction();
                break;
            default:
                break;
        }
        return delegate;
    }
}
