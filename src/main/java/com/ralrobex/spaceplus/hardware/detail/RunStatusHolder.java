/*
 * Shows RAM and storage use on one card. The constructor finds the views and sets the title once,
 * and bind pulls the int[] from the list the adapter passes and writes each value through show.
 * show sets the text, then the ring colour chosen by levelColor, then the ring's fill. Input of
 * the wrong shape is ignored, and the views keep what they last showed.
 */
package com.ralrobex.spaceplus.hardware.detail;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.ralrobex.spaceplus.hardware.HardwareDrawableIds;
import com.ralrobex.spaceplus.hardware.R;
import com.ralrobex.spaceplus.hardware.holder.BaseHolder;
import com.ralrobex.spaceplus.hardware.view.CircleDegreeView;
import com.ralrobex.spaceplus.util.ResourceUtils;

import java.util.List;

/**
 * The run status card: memory and storage in use, each as a percent in a ring whose colour tells
 * the level (below 60 low, below 85 middle, else high). Entry 1 of the list holds the two
 * percents as an int[].
 */
public class RunStatusHolder extends BaseHolder {
    private final TextView titleView;
    private final CircleDegreeView ramCircle;
    private final TextView ramPercentView;
    private final CircleDegreeView storageCircle;
    private final TextView storagePercentView;

    public RunStatusHolder(View itemView, Context context, String title) {
        super(itemView, context);
        titleView = (TextView) itemView.findViewById(R.id.run_status_title);
        titleView.setText(title);
        ramCircle = (CircleDegreeView) itemView.findViewById(R.id.run_status_ram_circle);
        ramPercentView = (TextView) itemView.findViewById(R.id.run_status_ram_percent);
        storageCircle = (CircleDegreeView) itemView.findViewById(R.id.run_status_storage_circle);
        storagePercentView = (TextView) itemView.findViewById(R.id.run_status_storage_percent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bind(Object t) {
        List<Pair<Integer, Object>> items = (List<Pair<Integer, Object>>) t;
        // bind receives the whole entry list, not one entry, and needs index 1 to hold the int[]
        // that DeviceInfoActivity builds.
        if (items == null || items.size() < 2 || !(items.get(1).second instanceof int[])) {
            return;
        }
        int[] percents = (int[]) items.get(1).second;
        if (percents.length < 2) {
            return;
        }
        // Index 0 is RAM and index 1 is storage, the order that loadItems uses.
        show(ramCircle, ramPercentView, percents[0]);
        show(storageCircle, storagePercentView, percents[1]);
    }

    private static void show(CircleDegreeView circle, TextView percentView, int percent) {
        percentView.setText(percent + "%");
        // levelColor yields a colour resource id, which getColor turns into a colour value.
        circle.setColor(ResourceUtils.getColor(levelColor(percent)));
        circle.setPercent(percent);
    }

    /**
     * Each bound is exclusive at the top: 59 is low, 60 through 84 is middle, and 85 and up is
     * high.
     */
    static int levelColor(int percent) {
        if (percent < 60) {
            return HardwareDrawableIds.hardware_color_low;
        } else if (percent < 85) {
            return HardwareDrawableIds.hardware_color_middle;
        }
        return HardwareDrawableIds.hardware_color_high;
    }
}
