/*
 * Stand-in for the Google Analytics hit builders (the SDK is not available): they build the hit
 * as a map of parameters.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> params = new HashMap<>();

        @SuppressWarnings("unchecked")
        public T set(String key, String value) {
            if (key != null) {
                params.put(key, value);
            }
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        /**
         * This stub uses the keys &category, &action and &label, unlike the SDK's short codes &ec,
         * &ea and &el; the timing builder's keys differ in the same way.
         */
        public EventBuilder setCategory(String category) {
            return set("&category", category);
        }

        public EventBuilder setAction(String action) {
            return set("&action", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&label", label);
        }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() {
            set("&t", "timing");
        }

        public TimingBuilder setCategory(String category) {
            return set("&category", category);
        }

        public TimingBuilder setValue(long value) {
            return set("&value", Long.toString(value));
        }

        public TimingBuilder setVariable(String variable) {
            return set("&variable", variable);
        }

        public TimingBuilder setLabel(String label) {
            return set("&label", label);
        }
    }
}
