// Stand-in for the Facebook Audience Network SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.facebook.ads;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Process-wide settings: the devices that get test ads. */
public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();

    /** Adds a test device. */
    public static synchronized void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }

    /** Adds test devices; null adds none. */
    public static synchronized void addTestDevices(Collection<String> deviceIds) {
        if (deviceIds != null) {
            testDevices.addAll(deviceIds);
        }
    }
}
