/*
 * Runs the app's CloudConfigTask against a local HTTP server that serves cloudconfig.json with a
 * chosen reply. It then reads the stored sections back from CloudControlManager, BoostTipsHelper
 * and DeviceUtils. The task class is found by name, built through its private no-argument
 * constructor and run on the test thread as a Runnable. Three replies are tried: code "0" with a
 * display section, code "0" without it, and code "1" with it.
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrobex.spaceplus.base.utils.DeviceUtils;
import com.ralrobex.spaceplus.boost.accessibility.BoostTipsHelper;
import com.ralrobex.spaceplus.util.CloudControlManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServerStandIn;

/**
 * Splash's cloud config task asks the app's server (here a local fake) and stores each section,
 * read back through CloudControlManager's getters.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudConfigTest {

    /**
     * Five sections shared by all replies, which differ only in code and in whether display is
     * added. For example, intervals "2,4,6" gives 4 at index 1, and intervalTime 45 becomes the
     * one-tap boost gap.
     */
    static final String SECTIONS = "\"noticeBar\":{\"rubbish\":{\"barSwitch\":\"1\",\"size\":\"200\"},"
            + "\"setting\":{\"barSwitch\":\"0\",\"intervals\":\"2,4,6\"}},"
            + "\"popupWindow\":{\"oneKeySpeed\":{\"closeTime\":5,\"intervalTime\":45}},"
            + "\"wording\":{\"speed\":{\"wordingSwitch\":\"1\"}},"
            + "\"setting\":{\"bigFile\":{\"showSwitch\":\"0\"}},"
            + "\"lockscreen\":{\"indexIcon\":{\"icon\":\"http://127.0.0.1:8765/icon.png\"}}";

    /**
     * The server is closed by try-with-resources as soon as run returns, so the query check only
     * passes if the task sends its request within run.
     */
    static void runTask(String reply) throws Exception {
        try (AppServerStandIn server = LocalAppServer.start("cloudconfig.json", reply)) {
            Class<?> task = Class.forName("com.ralrobex.spaceplus.main.CloudConfigTask");
            java.lang.reflect.Constructor<?> constructor = task.getDeclaredConstructor();
            constructor.setAccessible(true);
            ((Runnable) constructor.newInstance()).run();
            // the request carries the app's common parameters
            assertTrue(server.lastQuery("/cloudconfig").contains("pkg=com.apps.go.clean.boost.master"));
        }
    }

    @Test
    public void fullReplyIsParsedAndStored() throws Exception {
        runTask("{\"code\":\"0\",\"data\":{\"display\":{\"x\":1}," + SECTIONS + "}}");
        CloudControlManager manager = CloudControlManager.getInstance();
        assertEquals("200", manager.getNoticeBarBean().rubbish.size);
        // barSwitch "0" reads as off, and showSwitch "0" below reads as not enabled.
        assertFalse(manager.getNoticeBarBean().setting.isSwitchOn());
        assertEquals(4, manager.getNoticeBarBean().setting.getIntervalOptions()[1]);
        assertFalse(manager.getSettingBean().bigFile.isEnabled());
        assertEquals("1", manager.getWordingBean().speed.wordingSwitch);
        assertEquals("http://127.0.0.1:8765/icon.png", manager.getScreenLockBean().indexIcon.icon);
        // the one-tap boost's gap between two boosts comes from the cloud
        assertEquals(45, BoostTipsHelper.getOneBstGap());
        // all four core sections came, so the country is stored and cloud texts apply
        assertTrue(DeviceUtils.isLanguageMatched());
    }

    @Test
    public void partialReplyKeepsItsSectionsButNoCountry() throws Exception {
        // Without display the other sections are still stored, but isLanguageMatched stays false.
        runTask("{\"code\":\"0\",\"data\":{" + SECTIONS + "}}");
        assertEquals("200", CloudControlManager.getInstance().getNoticeBarBean().rubbish.size);
        assertFalse(DeviceUtils.isLanguageMatched());
    }

    @Test
    public void failedReplyStoresNothing() throws Exception {
        // Code "1" counts as failure even though display and every section are present, so both
        // getters return null.
        runTask("{\"code\":\"1\",\"data\":{\"display\":{}," + SECTIONS + "}}");
        assertNull(CloudControlManager.getInstance().getNoticeBarBean());
        assertNull(CloudControlManager.getInstance().getSettingBean());
    }
}
