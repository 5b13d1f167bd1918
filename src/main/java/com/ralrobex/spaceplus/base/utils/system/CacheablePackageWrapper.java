/*
 * Keeps an in-memory list of installed packages that package add and remove events patch in place.
 * getInstalledPackages runs a fresh query, stores the result as the cache and hands back a copy.
 * onMonitorEvent then routes added, replaced and removed packages to addPackage, replacePackage
 * and removePackage. Until a first getInstalledPackages call fills the cache, the cache stays null
 * and every event is ignored. All cache access is synchronized on the instance, and nested calls
 * such as updatePackage into removePackage rely on Java's reentrant monitors.
 */
package com.ralrobex.spaceplus.base.utils.system;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.base.utils.monitor.MonitorManager;
import com.ralrobex.spaceplus.base.utils.monitor.PackageMonitorListener;
import com.ralsadex.framework.log.NLog;

import java.util.ArrayList;
import java.util.List;

class CacheablePackageWrapper extends PackageManagerWrapper implements PackageMonitorListener {
	// status
	private int stateIdle = 0;
	private int stateLoading = 1;
	private int stateLoaded = 2;
	private int state = stateIdle;

	private List<PackageInfo> installedPackages = null;

	/**
	 * Same provider as the superclass's manager field, kept in a separate reference that is passed
	 * to queryPackages.
	 */
	final InstalledPackageProvider manager2;
	
	CacheablePackageWrapper(InstalledPackageProvider pm) {
		super(pm);
		this.manager2 = pm;
	}

	@Override
	public List<PackageInfo> getInstalledPackages() {
		synchronized(this) {
			String tag = InstalledPackageProvider.TAG;
			// Each call re-queries instead of reading the cache, so the cached list is replaced
			// wholesale.
			this.installedPackages = InstalledPackageProvider.queryPackages(manager2, this.packageManager, 0);
			if (null != this.installedPackages) {
				if(DebugUtils.isDebug()) {
					NLog.d(tag, "PMCacheableWrapper getInstalledPackagesNoThrow mPkgList size = " + this.installedPackages.size());
				}
			}
			this.state = stateLoaded;
			
			List <PackageInfo> pkgs = null;
			 
			// The caller gets a copy and so cannot change the cache; a null query result is
			// returned as null rather than as an empty list.
			if (null != this.installedPackages ) {
				pkgs = new ArrayList<PackageInfo>();
				pkgs.addAll(this.installedPackages);
			}  
			
			return pkgs;	
		}
	}

	@Override  
	public void removePackage(String packageName) {
		synchronized(this) {
			if (null == packageName || null == this.installedPackages) {
				return;
			}

			PackageInfo info = null;
			
			// Null entries are skipped, and only the first entry with this package name is
			// removed.
			for(PackageInfo info2 : this.installedPackages) {
				if (null!= info2 && packageName.equals(info2.packageName)) {
					info = info2;
					break;
				}
			} 
			
			if (null != info) {
				this.installedPackages.remove(info);
			}
		}
	}
	
	@Override
	public int onMonitorEvent(int msgId, Object sender, Object data) {
		if (msgId == MonitorManager.PACKAGE_ADDED) {// 添加
			Intent intent = (Intent) data;
			// The package name is the scheme-specific part of the intent's data URI.
			String pkgName = intent.getData().getSchemeSpecificPart();
			boolean replacing = intent.getBooleanExtra(
					Intent.EXTRA_REPLACING, false);

			if (replacing) {
				this.replacePackage(pkgName);
			} else {
				this.addPackage(pkgName);
			}

		} else if (msgId == MonitorManager.PACKAGE_REMOVED) {// 卸载
			Intent intent = (Intent) data;
			boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING,
					false);
			String pkgName = intent.getData().getSchemeSpecificPart();
			// A removal flagged as replacing is ignored, because the added event flagged as
			// replacing refreshes the entry instead.
			if (!replacing) {
				this.removePackage(pkgName);
			}
		}
	
		return 0;
	}
	
	private void updatePackage(PackageInfo info) {
		synchronized(this) {
			if (null == info || null == this.installedPackages) {
				return;
			}
			
			// Drops any stale entry with the same name first, so an update doesn't leave two
			// copies of one package in the cache.
			this.removePackage(info.packageName);
			this.installedPackages.add(info);
		}
	}
	
	private void addPackage(String packageName) {
		synchronized(this) {
			if (null == packageName || null == this.installedPackages) {
				return;
			}

			PackageInfo info = null;
			// Any lookup failure is printed and leaves the cache unchanged.
			try {
				info = this.packageManager.getPackageInfo(packageName, 0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (null != info) {
				this.updatePackage(info);
			}
		}
		
	}
	
	private void replacePackage(String packageName) {
		this.removePackage(packageName);
		this.addPackage(packageName);
	}
}
