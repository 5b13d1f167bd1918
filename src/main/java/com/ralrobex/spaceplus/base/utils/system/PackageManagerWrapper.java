/*
 * Thin layer over the platform PackageManager, obtained from the provider's context, that answers
 * package questions without throwing. The listing methods delegate to
 * InstalledPackageProvider.queryPackages and reshape its result. The lookups catch every exception
 * and fall back to null or false. removePackage is an empty hook that the caching subclass
 * overrides to drop an entry.
 */
package com.ralrobex.spaceplus.base.utils.system;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class PackageManagerWrapper {
    final InstalledPackageProvider manager;
    PackageManager packageManager;

    PackageManagerWrapper(InstalledPackageProvider pm) {
        this.manager = pm;
        this.packageManager = this.manager.context.getPackageManager();
    }

    /**
     * @param context context (not used)
     * @param packageName package name
     * @return ProviderInfo[], or null on failure
     * @desc 获取应用程序的组件信息
     *
     */
    public ProviderInfo[] getProviders(Context context, String packageName) {
        PackageInfo packageInfo = null;
        ProviderInfo[] providerInfos = null;
        try {
            // GET_PROVIDERS asks for content-provider info. Any failure, including an unknown
            // name, yields null, and the platform leaves providers null when the package declares
            // none.
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS);
            providerInfos = packageInfo.providers;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return providerInfos;
    }

    public void removePackage(String packageName) {
        return;
    }

    public List<PackageInfo> getInstalledPackages() {
        return InstalledPackageProvider.queryPackages(manager, this.packageManager, 0);
    }

    public boolean isSystemApp(String packageName) {
        // Stays false for an empty name or a failed lookup; otherwise the provider's system-app
        // test on the application info decides.
        boolean isSysApp = false;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageInfo info = this.packageManager.getPackageInfo(packageName,0);
                isSysApp = InstalledPackageProvider.isSystemApp(info.applicationInfo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isSysApp;
    }


    public List<PackageInfo> getPackagesSystemFirst() {

        List<PackageInfo> packages = InstalledPackageProvider.queryPackages(manager, this.packageManager, 0);
        LinkedList<PackageInfo> systemFrist = null;

        if (null != packages) {
            systemFrist = new LinkedList<PackageInfo>();
            // Priority packages are pushed to the front, so they end up in reverse order among
            // themselves: a query of A, B, C with A and C priority gives C, A, B. The other
            // packages keep their query order.
            for (PackageInfo info : packages) {
                if (InstalledPackageProvider.isPriority(info.applicationInfo)) {
                    systemFrist.addFirst(info);
                } else {
                    systemFrist.addLast(info);
                }
            }
        }

        return systemFrist;
    }


    public List<PackageInfo> getPackages() {
        List<PackageInfo> packages = InstalledPackageProvider.queryPackages(manager, this.packageManager, 0);
        List<PackageInfo> pkgs = null;

        // Copies the result into a new list the caller owns; a null query result stays null.
        if (null != packages) {
            pkgs = new ArrayList<PackageInfo>();
            for (PackageInfo info : packages) {
                pkgs.add(info);
            }
        }

        return pkgs;
    }
}
