package com.ralrobex.spaceplus.base.view.complete;

/**
 * Told when the result view has finished (set on CompleteViewNew).
 */
public interface OnCompleteListener {
}
