/*
 * Feeds DataReporter one event of each kind before any session exists and reads the queued JSON
 * strings back in the order they were reported. The session is then started and the queue flushed.
 * After that the queue is empty, and a later report is not queued at all.
 */
package com.ralrobex.spaceplus.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.FinishPageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Page reports are built as JSON, wait until a session starts, then go out. */
@RunWith(RobolectricTestRunner.class)
public class DataReporterTest {

    @Test
    public void eventsWaitForTheSessionThenGoOut() throws Exception {
        DataReporter reporter = DataReporter.getInstance();
        reporter.report(new PageEvent("5019", "5004", "1", "2"));
        reporter.report(new PageTimeEvent("1", "1004", "1500"));
        // The last argument is an int, yet it comes back in the JSON as the string "1006" under
        // code.
        reporter.reportFinishPageEvent(new FinishPageEvent("1002", "3001", "c7", "3", 1006));

        // Each pending entry is already a JSON string, kept in report order: page, page time,
        // finish page.
        List<String> pending = reporter.getPendingEvents();
        assertEquals(3, pending.size());
        JSONObject page = new JSONObject(pending.get(0));
        assertEquals("space_page", page.getString("eventname"));
        assertEquals("5019", page.getString("entry"));
        assertEquals("5004", page.getString("page"));
        assertEquals("1", page.getString("action"));
        assertEquals("2", page.getString("type"));
        // PageEvent is given no extra, so the JSON still carries extra, as an empty string.
        assertEquals("", page.getString("extra"));
        assertEquals("1500", new JSONObject(pending.get(1)).getString("staytime"));
        assertEquals("1006", new JSONObject(pending.get(2)).getString("code"));

        DataReporter.startSession();
        DataReporter.flushPending();
        assertTrue(reporter.getPendingEvents().isEmpty());
        // once the session runs, events are handed on as they come
        reporter.report(new PageEvent("1", "1001", "3", "2"));
        assertTrue(reporter.getPendingEvents().isEmpty());
    }
}
