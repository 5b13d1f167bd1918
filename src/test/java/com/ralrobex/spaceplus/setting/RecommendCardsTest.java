/*
 * Exercises RecommendManager's card lists through shared singletons and app state:
 * RecommendManager, RecommendCache, the "junk_size" preferences, the shadow ActivityManager's
 * memory info and the secure listener setting. Each test sets its inputs and reads cards back with
 * getCards, whose result follows a setting changed between two calls. The server test starts a
 * local app server, asks for a refresh, polls RecommendCache until cards are stored, then reads
 * them after the server closes.
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrobex.spaceplus.setting.recommend.RecommendCache;
import com.ralrobex.spaceplus.setting.recommend.RecommendManager;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;
import com.ralrobex.spaceplus.setting.recommend.bean.SettingRecommendDisplayBean;
import com.ralrobex.spaceplus.util.CloudControlManager;
import com.ralrobex.spaceplus.util.ModuleTargets;
import com.ralsadex.mig.commonframework.core.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServerStandIn;

/**
 * The result page's cards: local cards when the server gave none, else the server's cards of that
 * page, filtered by CardCondition.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendCardsTest {

    /**
     * Reduces cards to their codes in list order, so whole lists can be compared as strings.
     */
    private static List<Integer> codes(List<RecommendDisplayBean> cards) {
        List<Integer> codes = new ArrayList<>();
        for (RecommendDisplayBean card : cards) {
            codes.add(card.code);
        }
        return codes;
    }

    @Test
    public void withoutServerCardsTheLocalOnesShowWithTheRateCardLast() {
        List<RecommendDisplayBean> cards = RecommendManager.getInstance().getCards(1);
        // no notification access here, so the notification cleaner is recommended
        assertTrue(codes(cards).contains(11001));
        // The rate card, code 9001, must be the last entry whatever else is recommended.
        assertEquals(9001, cards.get(cards.size() - 1).code);

        // with notification access the notification cleaner card is left out
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Lists NotificationMonitorService as an enabled listener, in the flattened component-name
        // form the secure setting holds.
        android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new android.content.ComponentName(app, com.ralrobex.notify.service.NotificationMonitorService.class).flattenToString());
        assertTrue(!codes(RecommendManager.getInstance().getCards(1)).contains(11001));
    }

    /**
     * Returns the title of the card with this code among the page's cards as built now, or null
     * when none has it.
     */
    private static String title(int page, int code) {
        for (RecommendDisplayBean card : RecommendManager.getInstance().getCards(page)) {
            if (card.code == code) {
                return card.title;
            }
        }
        return null;
    }

    private static void freeMemory(int percent) {
        android.app.ActivityManager.MemoryInfo memory = new android.app.ActivityManager.MemoryInfo();
        // Total is 100 MiB and free is percent MiB, so percent is the free share exactly:
        // freeMemory(14) gives 14 of 100 MiB, 14% free.
        memory.totalMem = 100L << 20;
        memory.availMem = (long) percent << 20;
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    /** The junk cards' titles give their figure with its unit: free memory, junk size, days since the last clean. */
    @Test
    public void junkCardTitlesSayWhatTheirFigureIs() {
        // 700 << 20 bytes is 700 MiB, which the first title shows as 700 MB.
        RuntimeEnvironment.getApplication().getSharedPreferences("junk_size", 0).edit()
                .putLong("cleanable_size", 700L << 20).commit();
        freeMemory(50);
        assertEquals("700 MB of junk files found", title(1, 1002));
        // Each memory level selects a different card: 14% free yields 1003, 3% free yields 1005,
        // and 50% is set again before the last check.
        freeMemory(14);
        assertEquals("Only 14% of memory free", title(1, 1003));
        freeMemory(3);
        assertEquals("Memory almost full: 3% free", title(1, 1005));
        freeMemory(50);
        // Eight days plus one minute ago, so the elapsed time is past eight whole days even if the
        // clock moves meanwhile.
        RecommendCache.getInstance().setLastRefreshTime(System.currentTimeMillis() - 8L * 24 * 3600 * 1000 - 60000);
        assertEquals("Not cleaned for 8 days", title(1, 1004));
    }

    @Test
    public void serverCardsAreCachedAndFilteredByCondition() throws Exception {
        // the cloud texts were fetched for this country, so cached cards may show
        CloudControlManager.getInstance().setCountryCode(DeviceInfo.getCountryCode(RuntimeEnvironment.getApplication()));
        // Cards are keyed by page "2"; the four entries differ in type, code and order so each
        // filter rule shows in the result.
        try (AppServerStandIn server = LocalAppServer.start("recommend/cards.json", "{\"2\":["
                    + "{\"type\":\"1\",\"code\":1007,\"order\":2,\"title\":\"Deep clean\"},"
                    + "{\"type\":\"1\",\"code\":9001,\"order\":1,\"title\":\"Rate us\"},"
                    + "{\"type\":\"3\",\"code\":1006,\"order\":3,\"title\":\"Auto clean\"},"
                    + "{\"type\":\"4\",\"code\":9999,\"order\":0,\"title\":\"Unknown\"}]}")) {
            // refresh fetches in the background, hence the poll for at most ten seconds until
            // loadCards stops returning null.
            RecommendManager.getInstance().refresh(2);
            long giveUp = System.currentTimeMillis() + 10000;
            while (RecommendCache.getInstance().loadCards(2) == null && System.currentTimeMillis() < giveUp) {
                Thread.sleep(50);
            }
            // Everything from the first '&' is cut, so only the leading pageName parameter is
            // compared.
            assertEquals("pageName=2", server.lastQuery("/recommend/cards").replaceAll("&.*", ""));
        }
        List<RecommendDisplayBean> cards = RecommendManager.getInstance().getCards(2);
        // by order, one card per type, unknown codes dropped; the setting card is wrapped
        assertEquals("[9001, 1006]", codes(cards).toString());
        assertEquals(ModuleTargets.RATE, cards.get(0).target);
        assertTrue(cards.get(1) instanceof SettingRecommendDisplayBean);
    }
}
