/*
 * Covers UpdateManager's background check and RateManager's start counting, with AboutActivity as
 * host. The update result lands in the "update" preferences, which the test polls; the rate tests
 * call initRateState once per simulated start, and a null from RateHelper.build means no dialog.
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.ralrobex.spaceplus.setting.about.AboutActivity;
import com.ralrobex.spaceplus.setting.rate.RateHelper;
import com.ralrobex.spaceplus.setting.rate.RateManager;
import com.ralrobex.spaceplus.setting.update.UpdateManager;
import com.ralrobex.spaceplus.setting.update.bean.UpdateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServerStandIn;

/** The main screen's update check and the moment of its rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndRateTest {

    @Test
    public void newerVersionOnTheServerIsKeptForTheMenu() throws Exception {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The reply reports innerVersion 5 and versionName 2.0.
        try (AppServerStandIn server = LocalAppServer.start("update.json", "{\"code\":\"0\",\"data\":{\"innerVersion\":5,\"versionName\":\"2.0\"}}")) {
            new UpdateManager().check(activity);
            // check returns before the answer arrives; the loop waits up to ten seconds for
            // newVersion to be stored.
            long giveUp = System.currentTimeMillis() + 10000;
            while (newVersion(activity) == null && System.currentTimeMillis() < giveUp) {
                Thread.sleep(50);
            }
        }
        // The stored value is UpdateBean JSON, parsed to read innerVersion back.
        assertEquals(5, new Gson().fromJson(newVersion(activity), UpdateBean.class).innerVersion);
    }

    private static String newVersion(Context context) {
        return context.getSharedPreferences("update", Context.MODE_PRIVATE).getString("newVersion", null);
    }

    @Test
    public void rateDialogFromTheThirdStartAndNotOnATipDay() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        RateManager.initRateState();
        RateManager.initRateState();
        // Two starts are not enough for a dialog.
        assertNull(new RateHelper(activity).build());
        RateManager.initRateState();
        // A third start, but a tip was shown that day, so build still returns null.
        RateManager.markTipShown();
        assertNull(new RateHelper(activity).build());
    }

    @Test
    public void rateDialogShowsOnceInThreeDays() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int i = 0; i < 3; i++) {
            RateManager.initRateState();
        }
        RateHelper helper = new RateHelper(activity).build();
        assertNotNull(helper);
        helper.show();
        // Right after show, a new helper builds nothing: the dialog is not offered again so soon.
        assertNull(new RateHelper(activity).build());
    }
}
