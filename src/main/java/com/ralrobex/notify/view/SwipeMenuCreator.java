/*
 * Fills a fresh SwipeMenu each time a wrapper row is built.
 */
package com.ralrobex.notify.view;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
