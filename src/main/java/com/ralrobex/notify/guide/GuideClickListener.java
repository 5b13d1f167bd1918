/*
 * Callback with no arguments, fired when the guide's start button is clicked.
 */
package com.ralrobex.notify.guide;

public interface GuideClickListener {
    void onClick();
}
