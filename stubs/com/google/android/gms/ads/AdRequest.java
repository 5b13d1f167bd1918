// Stand-in for the Google Mobile Ads SDK (ad network SDK): no network, answers no fill unless a test hands it an ad.
package com.google.android.gms.ads;

import android.location.Location;

import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

/** Targeting of one request, built by {@link Builder}. The stand-in sends it nowhere. */
public class AdRequest {
    /** The id under which emulators are named as test devices. */
    public static final String DEVICE_ID_EMULATOR = "emulator";

    final Location location;
    final String requestAgent;
    final Date birthday;
    final int gender;
    final boolean designedForFamilies;
    final String contentUrl;
    final Set<String> testDevices;

    AdRequest(Builder b) {
        location = b.location;
        requestAgent = b.requestAgent;
        birthday = b.birthday;
        gender = b.gender;
        designedForFamilies = b.designedForFamilies;
        contentUrl = b.contentUrl;
        testDevices = new LinkedHashSet<>(b.testDevices);
    }

    public static class Builder {
        private Location location;
        private String requestAgent;
        private Date birthday;
        private int gender;
        private boolean designedForFamilies;
        private String contentUrl;
        private final Set<String> testDevices = new LinkedHashSet<>();

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setIsDesignedForFamilies(boolean designedForFamilies) {
            this.designedForFamilies = designedForFamilies;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
