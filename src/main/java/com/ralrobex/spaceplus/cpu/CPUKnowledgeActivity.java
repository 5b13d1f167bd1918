/*
 * Shows CPU knowledge entries from KnowledgeData.loadKnowledge in a vertical list. Page events
 * with code 8006 are reported when the page opens and when up navigation is used, and the stay
 * time is reported when the base class reports page time.
 */
package com.ralrobex.spaceplus.cpu;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.spaceplus.base.BaseActivity;
import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.cpu.adapter.KnowledgeAdapter;
import com.ralrobex.spaceplus.cpu.model.KnowledgeData;

public class CPUKnowledgeActivity extends BaseActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes.cpu_activity_knowledge);
    setToolbarTitle(StringRes.cpu_knowledge);
    getSupportActionBar()
        .setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    RecyclerView contentView = (RecyclerView) findViewById(IdRes.content);
    // The adapter receives the list once at creation; this activity never updates it.
    contentView.setAdapter(new KnowledgeAdapter(this,
        KnowledgeData
            .loadKnowledge()));
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    contentView.setLayoutManager(layoutManager);
    // Tells RecyclerView that adapter content changes do not change its own size, so it skips
    // re-measuring for them.
    contentView
        .setHasFixedSize(true);
    // All item offsets are set to zero, so items are laid out with no added spacing.
    contentView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = 0;
        outRect.right = 0;
        outRect.left = 0;
        outRect.top = 0;
        super.getItemOffsets(outRect, view, parent, state);
      }
    });
    PageEvent event =
        new PageEvent(getPageEntry(), "8006",
            "2", "1");
    DataReporter.getInstance().report(event);

  }

  private String getPageEntry() {
    return reportEntry.pageEntry;
  }

  /**
   * Reports the back-by-up action for page 8006 before the default up navigation.
   */
  @Override public boolean onSupportNavigateUp() {
    PageEvent pageEvent =
        new PageEvent(getPageEntry(), "8006",
            "1",
            "2");
    DataReporter.getInstance().report(pageEvent);
    return super.onSupportNavigateUp();
  }

  @Override
  protected void reportPageTime() {
    // The base behaviour runs first, then an extra stay-time event is sent for page 8006.
    super.reportPageTime();
    com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent event =
        new com.ralrobex.spaceplus.base.utils.analytics.bean.PageTimeEvent(getPageEntry(),
            "8006", String.valueOf(getStayTime()));
    DataReporter.getInstance().report(event);
  }
}
