/*
 * Opens the feedback, history and about pages and checks what each shows or starts. Feedback is
 * first submitted empty, then with text while a local server runs at the app's server base url.
 * After the submit the page finishes at once with RESULT_OK, and the upload is awaited by polling.
 * History is checked against the JunkStatistics count read before one more item is added.
 */
package com.ralrobex.spaceplus.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.junk.bean.JunkStatistics;
import com.ralrobex.spaceplus.setting.about.AboutActivity;
import com.ralrobex.spaceplus.setting.feedback.FeedbackActivity;
import com.ralrobex.spaceplus.setting.history.HistoryActivity;
import com.ralrobex.spaceplus.setting.privacy.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServerStandIn;

/** The about, feedback and history pages of the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void feedbackIsSentAndReturnsOk() throws Exception {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // An empty submit only shows the setting_feedback_empty toast; the page does not finish.
        activity.findViewById(R.id.setting_feedback_submit).performClick();
        // nothing written: the page stays
        assertEquals(activity.getString(R.string.setting_feedback_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        try (AppServerStandIn server = LocalAppServer.start()) {
            ((EditText) activity.findViewById(R.id.setting_feedback_content)).setText("Works well");
            activity.findViewById(R.id.setting_feedback_submit).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertTrue(activity.isFinishing());
            // The upload completes after the page has closed, so the server's feedback list is
            // polled every 50 ms until it holds an entry or ten seconds pass.
            long giveUp = System.currentTimeMillis() + 10000;
            while (server.feedback().isEmpty() && System.currentTimeMillis() < giveUp) {
                Thread.sleep(50);
            }
            assertTrue(server.feedback().get(0).contains("Works well"));
        }
    }

    @Test
    public void historyShowsTheCleanedItemsAndAboutOpensThePrivacyPolicy() {
        // JunkStatistics is a singleton that earlier tests may have filled, so the count is read
        // first. One add of 4096 must raise the shown count by exactly one, e.g. 3 becomes "4".
        long before = JunkStatistics.getInstance().getJunkCount();
        JunkStatistics.getInstance().add(4096);
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(String.valueOf(before + 1),
                ((TextView) history.findViewById(R.id.setting_history_items)).getText().toString());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about page's privacy link starts PrivacyActivity, read from the about page's shadow.
        about.findViewById(R.id.setting_about_privacy).performClick();
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
