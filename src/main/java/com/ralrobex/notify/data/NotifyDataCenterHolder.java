package com.ralrobex.notify.data;

/**
 * Singleton holder for {@link NotifyDataCenter}
 */
class NotifyDataCenterHolder {
    /**
     * Created on first access to this class. JVM class initialization makes this lazy and
     * thread-safe.
     */
    final static NotifyDataCenter INSTANCE = new NotifyDataCenter();
}
