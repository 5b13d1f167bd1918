/*
 * Hosts CompleteFragment in an empty BaseActivity, gives it a head and the recommended cards for
 * type 2, and follows the list as it fills. The adapter shows the head alone until the head's
 * animation has run on the main looper. It then adds one row per card, so card i sits at adapter
 * position i + 1. Two cards are clicked: the first, code 1006, switches auto clean on, and card
 * 11001 opens NotifyInterceptActivity and finishes the host.
 */
package com.ralrobex.spaceplus.base.view.complete;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ralrobex.color.ColorResources;
import com.ralrobex.color.DrawableRes;
import com.ralrobex.color.IdRes;
import com.ralrobex.notify.intercept.NotifyInterceptActivity;
import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.settings.AppSettings;
import com.ralrobex.spaceplus.base.utils.DataReport.Entrys;
import com.ralrobex.spaceplus.setting.recommend.RecommendManager;
import com.ralrobex.spaceplus.setting.recommend.bean.RecommendDisplayBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The result page: the head first, then the recommended cards; a setting card switches its
 * setting, a job card opens its job.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteFragmentTest {

    public static class Host extends BaseActivity {
    }

    /**
     * Finds a card's position by its code; throwing AssertionError keeps a missing card from
     * yielding an index that would quietly pick the wrong row.
     */
    private static int indexOf(List<RecommendDisplayBean> cards, int code) {
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).code == code) {
                return i;
            }
        }
        throw new AssertionError("no card " + code);
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // Scrolling and then idling the main looper lets the RecyclerView lay out and bind the
        // row, since findViewHolderForAdapterPosition only finds rows that are attached.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void cardsFollowTheHeadAndOpenTheirJobs() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        CompleteFragment fragment = CompleteFragment.newInstance(2);
        fragment.setPageId("1002");
        fragment.setSourcePage("2001");
        fragment.setReportEntry(new Entrys("1002", "", Host.class.getName()));
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, CompleteFragment.fragmentName()).commit();
        // Running the pending transaction now gives the fragment its views before showResult is
        // called.
        host.getSupportFragmentManager().executePendingTransactions();

        // Uses the same type, 2, as newInstance and showResult, so these are the cards the
        // fragment will show.
        List<RecommendDisplayBean> cards = RecommendManager.getInstance().getCards(2);
        HeadData head = new HeadData();
        head.setTitle("Cleaned");
        head.setBackgroundColor(ColorResources.result_main_title_color);
        head.setIcon(DrawableRes.result_complete_icon);
        fragment.showResult(head, cards, 2);
        RecyclerView list = host.findViewById(IdRes.recycleView);
        assertEquals(1, list.getAdapter().getItemCount());

        // the head's animation ends, then the cards are added
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1 + cards.size(), list.getAdapter().getItemCount());

        // auto clean is off, so its setting card comes first, and its button turns it on
        assertEquals(1006, cards.get(0).code);
        // Position 1 is the first card, just after the head.
        AutoCleanViewHolder setting = (AutoCleanViewHolder) holderAt(list, 1);
        setting.cleanItemView.actionButton.performClick();
        assertTrue(AppSettings.getInstance().isAutoCleanEnabled());

        // the notification cleaner card opens its page and closes the result page
        RecommendViewHolder notify = (RecommendViewHolder) holderAt(list, 1 + indexOf(cards, 11001));
        notify.actionButton.performClick();
        assertEquals(NotifyInterceptActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
