/*
 * Callback that receives each entity passed to dispatchNotify.
 */
package com.ralrobex.notify.data;

import com.ralrobex.notify.data.model.NotifyEntity;

/**
 * Defines notification listener
 */
public interface NotifyListener {
    void onNotify(NotifyEntity entity);
}
