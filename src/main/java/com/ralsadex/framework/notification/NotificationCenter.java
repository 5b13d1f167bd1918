package com.ralsadex.framework.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-process publish/subscribe by topic name. publish delivers at once, on the publishing thread,
 * to every subscriber of the topic; subscribers that touch views move the work to the main thread
 * themselves.
 */
public class NotificationCenter {

    private static final NotificationCenter defaultCenter = new NotificationCenter();

    private final Map<String, List<TopicSubscriber>> subscribers = new HashMap<>();

    public static NotificationCenter defaultCenter() {
        return defaultCenter;
    }

    /**
     * Subscribing the same subscriber twice to one topic delivers once.
     */
    public synchronized void subscriber(String topic, TopicSubscriber subscriber) {
        if (topic == null || subscriber == null) {
            return;
        }
        List<TopicSubscriber> list = subscribers.get(topic);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(topic, list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public synchronized void unsubscribe(String topic, TopicSubscriber subscriber) {
        List<TopicSubscriber> list = subscribers.get(topic);
        if (list != null) {
            list.remove(subscriber);
            if (list.isEmpty()) {
                subscribers.remove(topic);
            }
        }
    }

    public void publish(String topic, Object data) {
        List<TopicSubscriber> targets;
        synchronized (this) {
            List<TopicSubscriber> list = subscribers.get(topic);
            if (list == null) {
                return;
            }
            // A copy, so a subscriber may unsubscribe while the event is delivered.
            targets = new ArrayList<>(list);
        }
        for (TopicSubscriber subscriber : targets) {
            subscriber.onEvent(topic, data);
        }
    }
}
