package com.ralrobex.spaceplus.base.view.complete;

/**
 * Told about clicks on the result view's button (set on CompleteViewNew).
 */
public interface OnButtonClickListener {
}
