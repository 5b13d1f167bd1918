/*
 * A quick bar item whose icon is a thermometer drawn from the current CPU temperature each time
 * the bar asks for it, and whose tap is handed on to QuickNotifyActions.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.graphics.Bitmap;

import com.app.res.StringRes;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyActions;
import com.ralrobex.spaceplus.notify.quick.view.TemperatureDrawable;
import com.ralrobex.spaceplus.util.ResourceUtils;

import app.shortcut.CpuCheckLauncher;

/**
 * Quick bar item 102: shows the CPU temperature (red from 50 degrees) and opens the CPU cooler.
 */
public class CpuItem extends QuickItem {

    @Override
    public int getId() {
        return 102;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_cpu);
    }

    @Override
    public Bitmap getIcon() {
        TemperatureDrawable drawable = new TemperatureDrawable();
        drawable.setThreshold(50);
        drawable.setTemperature(CpuCheckLauncher.getCpuTemperature());
        // The drawable gets a 28 dp square, converted to pixels for this screen, before it is
        // turned into a bitmap.
        int size = ResourceUtils.dp2px(28.0f);
        drawable.setBounds(0, 0, size, size);
        return drawable.toBitmap();
    }

    @Override
    public void onClick() {
        // Code 22 is handed to showNotifyBar, which decides what opens; the cooler is not started
        // here.
        QuickNotifyActions.showNotifyBar(22);
    }
}
