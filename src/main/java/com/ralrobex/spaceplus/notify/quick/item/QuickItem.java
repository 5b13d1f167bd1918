/*
 * Base type for one quick-bar entry: subclasses supply the id, title, icon and click action, while
 * the base holds the application context, the showIcon tip flag the manager sets, and a listener
 * list. Listeners are added and removed under a private lock, the list is created on first add,
 * and notifyItemChanged tells them of changes.
 */
package com.ralrobex.spaceplus.notify.quick.item;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.notify.quick.actions.QuickNotifyManager;
import com.ralrobex.spaceplus.notify.quick.item.base.QuickItemListener;

import java.util.LinkedList;
import java.util.List;

public abstract class QuickItem {
    public static final String TAG = QuickNotifyManager.TAG;

    public Context context;

    public boolean showIcon;

    /**
     * A zero-length array used only as the monitor for listeners.
     */
    private byte[] lock = new byte[0];
    /**
     * Stays null until the first addListener; removal and notification treat null as no listeners.
     */
    protected List<QuickItemListener> listeners;

    public QuickItem() {
        context = SpaceApplication.getContext();
    }

    public abstract int getId();

    public abstract String getTitle();

    public abstract Bitmap getIcon();

    public abstract void onClick();

    public void addListener(QuickItemListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new LinkedList<QuickItemListener>();
            }
            // ensure unique
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * Tells every listener that this item's state changed. The list is copied under the lock, so
     * listeners may add or remove themselves while being told.
     */
    protected void notifyItemChanged() {
        List<QuickItemListener> copy;
        synchronized (lock) {
            if (listeners == null) {
                return;
            }
            copy = new LinkedList<QuickItemListener>(listeners);
        }
        for (QuickItemListener listener : copy) {
            listener.onItemChanged(this);
        }
    }

    /**
     * Does nothing when no listener was ever added.
     */
    public void removeListener(QuickItemListener listener) {
        synchronized (lock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }
}
