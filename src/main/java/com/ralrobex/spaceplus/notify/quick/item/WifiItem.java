/*
 * A quick bar item that reads the Wi-Fi state for its icon each time the bar asks and, when
 * tapped, tries to switch Wi-Fi; the bar is told to redraw only after a switch that worked, and
 * otherwise the system Wi-Fi panel may open instead.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.app.res.QnbDrawableRes;
import com.app.res.StringRes;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * Quick bar item 106: switches Wi-Fi on or off (where the system no longer lets apps do that, it
 * opens the Wi-Fi panel) and shows its state.
 */
public class WifiItem extends QuickItem {

    @Override
    public int getId() {
        return 106;
    }

    @Override
    public String getTitle() {
        return ResourceUtils.getString(StringRes.qnb_wifi);
    }

    @Override
    public Bitmap getIcon() {
        // A null WifiManager counts as off, so the icon then shows the off state.
        return ItemIcons.fromResource(context, isWifiEnabled() ? QnbDrawableRes.qnb_wifi_check_on
                : QnbDrawableRes.qnb_wifi_check_off);
    }

    @Override
    public void onClick() {
        WifiManager wifiManager = getWifiManager();
        boolean switched = false;
        if (wifiManager != null) {
            try {
                // The target state is the opposite of the present one; from API 29 the platform
                // returns false here for ordinary apps, and a refusal or an exception both leave
                // switched false.
                switched = wifiManager.setWifiEnabled(!wifiManager.isWifiEnabled());
            } catch (Exception e) {
                switched = false;
            }
        }
        if (switched) {
            // Only a switch the system accepted tells the bar to redraw, so that the icon is read
            // again.
            notifyItemChanged();
        } else if (Build.VERSION.SDK_INT >= 29) {
            ItemIcons.startOutside(context, new Intent(Settings.Panel.ACTION_WIFI));
        }
    }

    private boolean isWifiEnabled() {
        WifiManager wifiManager = getWifiManager();
        return wifiManager != null && wifiManager.isWifiEnabled();
    }

    private WifiManager getWifiManager() {
        // The Wi-Fi service is fetched through the application context, because on older Android
        // versions fetching it from an activity context can keep that activity in memory.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
