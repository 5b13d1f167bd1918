package com.ralsadex.mig.commonframework.core;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Country and language of the device. Also reached as device.DeviceInfo.
 */
public class DeviceInfo {

    /**
     * Upper-case ISO country of the SIM, else of the network, else of the device locale.
     */
    public static String getCountryCode(Context context) {
        String country = null;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                country = tm.getSimCountryIso();
                if (TextUtils.isEmpty(country)) {
                    country = tm.getNetworkCountryIso();
                }
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = currentLocale(context).getCountry();
        }
        return country == null ? "" : country.toUpperCase(Locale.US);
    }

    /**
     * Language code of the current locale, e.g. "en" or "zh".
     */
    public static String getLanguage(Context context) {
        return currentLocale(context).getLanguage();
    }

    private static Locale currentLocale(Context context) {
        if (context != null) {
            Locale locale = context.getResources().getConfiguration().locale;
            if (locale != null) {
                return locale;
            }
        }
        return Locale.getDefault();
    }
}
