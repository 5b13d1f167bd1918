/*
 * Looks up the last-used time of one package and returns it as a long under key time.
 */
package app.appmgr.delegate.query;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateException;

public class GetLastUsedTimeDelegate implements BundleDelegate {

	@Override
	public Bundle execute(Bundle parameter, Object... args) throws DelegateException {
        Bundle ret = null;
        // Without a pkgname key the result is null. With one, the value from getLastUsedTime is
        // returned as is, whatever the package.
        if(parameter != null && parameter.containsKey("pkgname")){
            String pkgName = parameter.getString("pkgname");
            AppUsageManager manager = new AppUsageManager();
            long time = manager.getLastUsedTime(pkgName);
            ret = new Bundle();
            ret.putLong("time", time);
        }
        return ret;
	}

}
