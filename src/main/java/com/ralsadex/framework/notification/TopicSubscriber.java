package com.ralsadex.framework.notification;

/**
 * Receives what is published on the topics it is subscribed to.
 */
public interface TopicSubscriber {
    void onEvent(String topic, Object data);
}
