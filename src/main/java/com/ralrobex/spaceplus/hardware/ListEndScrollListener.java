/*
 * Watches a RecyclerView and sends one analytics event once the user has scrolled its final item
 * fully into view. The check runs only when scrolling settles to idle, and only while the
 * activity's shouldReportListEnd flag is set. The listener clears that flag before reporting, so
 * each time the activity sets it, the listener sends at most one PageEvent through DataReporter.
 */
package com.ralrobex.spaceplus.hardware;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;

class ListEndScrollListener extends RecyclerView.OnScrollListener{

    /**
     * Supplies the page name for the event and owns the shouldReportListEnd flag that this
     * listener reads and clears.
     */
    final DeviceInfoActivity activity;

    ListEndScrollListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        //滑动的时候
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        //滑动状态改变的时候
        if(activity.shouldReportListEnd){
            // Testing only at idle means one check per gesture or fling, rather than one per
            // scrolled frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //当不滑动的时候
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Any layout manager other than LinearLayoutManager leaves -1 here, which fails
                // the next test, so no event is sent.
                int lastVisibleItemPosition = -1;
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // With 20 items, a last visible position of 19 equals 20 - 1 and passes; 18 means
                // the final row is not on screen yet.
                if (lastVisibleItemPosition >= 0 && lastVisibleItemPosition == recyclerView.getLayoutManager().getItemCount() - 1) {

                    int visbleLastPosition = recyclerView.getLayoutManager().getChildCount() - 1;
                    View lastView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                    int bottom = lastView.getBottom();
                    // This is the bottom edge inside the padding: with height 1000 and bottom
                    // padding 40 it is 960, so a last child whose bottom is 980 is still clipped
                    // and is not reported.
                    int recyclerViewListPaddingBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                    int lastChildAdapterPosition = recyclerView.getLayoutManager().getPosition(lastView);
                    int realLastPosition = recyclerView.getLayoutManager().getItemCount() - 1;

                    if (bottom <= recyclerViewListPaddingBottom && lastChildAdapterPosition == recyclerView.getLayoutManager().getItemCount() - 1) {
                        //最后一个item完全显示时只上报一次

                        if(activity.shouldReportListEnd){
                            // Cleared before reporting, so later idle states skip the whole check
                            // and the event is sent once.
                            activity.shouldReportListEnd = false;
                            PageEvent reportEvent = new PageEvent(activity.getPageName(), "5020","11","");
                            DataReporter.getInstance().report(reportEvent);
                        }
                    }
                }
            }
        }
    }
}
