/*
 * Returns every app that AppUsageManager reports, in a Bundle under key result, or null when the
 * manager returns null.
 */
package app.appmgr.delegate.query;

import android.os.Bundle;

import com.ralrobex.spaceplus.appmgr.appmanager.AppUsageManager;
import com.ralrobex.spaceplus.delegate.BundleDelegate;
import com.ralrobex.spaceplus.delegate.DelegateException;

import java.util.ArrayList;
import java.util.List;

public class GetAppListDelegate implements BundleDelegate {

	@Override
	public Bundle execute(Bundle parameter, Object... args) throws DelegateException {
		AppUsageManager manager = new AppUsageManager();
		Bundle result = null;
		List usageInfo = manager.getAllApps();
		if (usageInfo == null) {
			result = null;
		} else {
			// putParcelableArrayList needs an ArrayList, so the List is copied into one. Its
			// elements must be Parcelable.
			ArrayList listInfo = new ArrayList(usageInfo);
			result = new Bundle();
			result.putParcelableArrayList("result", listInfo);
		}
		return result;
	}

}
