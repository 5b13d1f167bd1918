/*
 * Holds listeners in one static list shared by the whole process and calls each one in turn. The
 * list is a CopyOnWriteArrayList, so a listener may unregister itself inside a callback without
 * breaking the loop.
 */
package com.ralrobex.spaceplus.junk.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered CleanSizeListeners of cleans, on the caller's thread.
 */
public class CleanSizeNotifier {
    private static final List<CleanSizeListener> listeners = new CopyOnWriteArrayList<>();

    public static void register(CleanSizeListener listener) {
        // A null listener is ignored, and so is one already registered, so a listener that
        // registers twice still hears each event once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(CleanSizeListener listener) {
        listeners.remove(listener);
    }

    public static void notifyCleanSize(long clearedSize) {
        for (CleanSizeListener l : listeners) {
            l.onCleanSize(clearedSize);
        }
    }

    public static void notifyGroupChanged(int groupId) {
        for (CleanSizeListener l : listeners) {
            l.onGroupChanged(groupId);
        }
    }
}
