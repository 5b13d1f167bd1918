/*
 * Binds one temperature-unit row and handles taps on it. A tap on an unselected row makes it the
 * single selected item and refreshes the list. It then stores the unit in CoolingStore, publishes
 * the change on the "space_cpu_unit_turn" channel and calls CoolingStore.onUnitChanged, in that
 * order. Finally it reports a page event tagged with the screen's entry value.
 */
package com.ralrobex.spaceplus.cpu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrobex.spaceplus.base.utils.DataReport.DataReporter;
import com.ralrobex.spaceplus.base.utils.analytics.bean.PageEvent;
import com.ralrobex.spaceplus.cpu.CPUTempUnitActivity;
import com.ralrobex.spaceplus.cpu.IdRes;
import com.ralrobex.spaceplus.cpu.c.store.CoolingStore;
import com.ralrobex.spaceplus.cpu.model.TempUnitItem;
import com.ralsadex.framework.notification.NotificationCenter;

class UnitHolder extends RecyclerView.ViewHolder {

    TextView text;
    ImageView image;
    final UnitAdapter adapter;

    public UnitHolder(final UnitAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        text = (TextView)v.findViewById(IdRes.text_view);
        image = (ImageView)v.findViewById(IdRes.image_view);
        v.findViewById(IdRes.content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no
                // current position, for example while the list is being changed; such taps are
                // ignored.
                int pos = getAdapterPosition();
                if(pos != -1) {
                    TempUnitItem item = adapter.items.get(pos);
                    // Tapping the row that is already selected does nothing, so nothing is stored,
                    // published or reported again.
                    if(!item.selected) {
                        //set all items to false
                        for(TempUnitItem unitItem:adapter.items) {
                            unitItem.selected = false;
                        }
                        item.selected = true;
                        // The whole list is refreshed because the previously selected row's
                        // position isn't tracked.
                        adapter.notifyDataSetChanged();
                        CoolingStore.setUnit(item.unit);
                        NotificationCenter.defaultCenter().publish("space_cpu_unit_turn", item.unit);
                        CoolingStore.onUnitChanged();
                        // 切换单位打点
                        String pageEntry = "";
                        // The entry value stays an empty string unless the list is hosted by
                        // CPUTempUnitActivity.
                        if(adapter.context instanceof CPUTempUnitActivity) {
                            pageEntry = ((CPUTempUnitActivity) adapter.context).getPageEntry();
                        }
                        PageEvent pageEvent;
                        // Unit 0 reports event code "12", and any other unit reports "13".
                        if(item.unit == 0) {
                            pageEvent = new PageEvent(pageEntry, "5004", "12", "2");
                        } else {
                            pageEvent = new PageEvent(pageEntry, "5004", "13", "2");
                        }
                        DataReporter.getInstance().report(pageEvent);
                    }
                }
            }
        });
    }
}
