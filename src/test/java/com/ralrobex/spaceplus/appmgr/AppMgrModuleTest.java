/*
 * Calls the app manager module through ModuleDelegate by its name string and numeric codes, and
 * checks the replies and the page listing apps unused for a month. invoke with code 0 reorders the
 * passed list by the Bundle's "type". call with code 4 returns, under "result", AppUsedFreqInfo
 * entries for apps not used within "unusedDay" days. call with code 5 returns the
 * "installPackages" entries with their sizes filled in.
 */
package com.ralrobex.spaceplus.appmgr;

import static com.ralrobex.spaceplus.appmgr.AppManagerTest.installApp;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcelable;

import com.ralrobex.spaceplus.appmgr.appmanager.bean.InstalledPackageInfo;
import com.ralrobex.spaceplus.appmgr.service.AppUsedFreqInfo;
import com.ralrobex.spaceplus.delegate.ModuleDelegate;
import com.ralrobex.spaceplus.util.SizeFormatter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The module "com.ralrobex.spaceplus.module.appmgr" as the other pages call it. */
@RunWith(RobolectricTestRunner.class)
public class AppMgrModuleTest {
    static final String MODULE = "com.ralrobex.spaceplus.module.appmgr";

    /**
     * Builds a bare entry with the name as both package and app name, and only size set.
     */
    static InstalledPackageInfo app(String name, long size) {
        InstalledPackageInfo info = new InstalledPackageInfo();
        info.packageName = name;
        info.appName = name;
        info.size = size;
        return info;
    }

    @Test
    public void sortsByTypeAndAnswersUnusedAppsAndSizes() throws Exception {
        List<InstalledPackageInfo> list = new ArrayList<>();
        list.add(app("a", 10));
        list.add(app("b", 30));
        Bundle type = new Bundle();
        type.putInt("type", 0);
        ModuleDelegate.getInstance().invoke(MODULE, 0, type, null, list);
        // Type 0 orders by size, largest first: b (30) moves ahead of a (10) in the same list.
        assertEquals("b", list.get(0).packageName);

        // Recent was last used 1 day ago and Stale 40 days ago, so with unusedDay 30 only Stale is
        // returned.
        installApp("org.sample.recent", "Recent", 1000, 1, 1);
        installApp("org.sample.stale", "Stale", 3000, 200, 40);
        Bundle days = new Bundle();
        days.putInt("unusedDay", 30);
        ArrayList<Parcelable> unused = ModuleDelegate.getInstance().call(MODULE, 4, days).getParcelableArrayList("result");
        assertEquals(1, unused.size());
        assertEquals("org.sample.stale", ((AppUsedFreqInfo) unused.get(0)).getPackageName());

        Bundle sizes = new Bundle();
        ArrayList<InstalledPackageInfo> ask = new ArrayList<>();
        // Passed in with size 0, so the module must look the size up; 3000 matches code plus data
        // from installApp (1500 + 1500), without the 750 cache.
        ask.add(app("org.sample.stale", 0));
        sizes.putParcelableArrayList("installPackages", ask);
        ArrayList<Parcelable> sized = ModuleDelegate.getInstance().call(MODULE, 5, sizes).getParcelableArrayList("result");
        assertEquals(3000, ((InstalledPackageInfo) sized.get(0)).totalSize);
    }

    @Test
    public void uninstallBackPageListsTheAppsUnusedForAMonth() throws Exception {
        installApp("org.sample.recent", "Recent", 1000, 1, 1);
        installApp("org.sample.stale", "Stale", 3000, 200, 40);
        AppMgrUninstallBackActivity back = Robolectric.buildActivity(AppMgrUninstallBackActivity.class).setup().get();
        RecyclerView list = (RecyclerView) back.findViewById(R.id.appmgr_back_list);
        // Reuses AppMgrActivityTest's polling; only Stale should reach the list.
        AppMgrActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals("Stale", ((TextView) list.getChildAt(0).findViewById(R.id.appmgr_item_name)).getText().toString());
        // The row's size text must match SizeFormatter.format(3000), so the page formats sizes the
        // same way.
        assertEquals(SizeFormatter.format(3000), ((TextView) list.getChildAt(0).findViewById(R.id.appmgr_item_size)).getText().toString());
    }
}
