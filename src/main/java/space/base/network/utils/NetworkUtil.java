/*
 * Reads connectivity from the ConnectivityManager's active network; a null context, a missing
 * service or no active network all count as not connected. isNetworkAvailable is the same test as
 * isConnected. isWifiConnected also requires the active network's type to be Wi-Fi, so a
 * connection over mobile data gives false.
 */
package space.base.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity of the device. Also reached as space.base.utils.network.NetworkUtil and
 * space.lib.network.util.NetworkUtil.
 */
public class NetworkUtil {

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
