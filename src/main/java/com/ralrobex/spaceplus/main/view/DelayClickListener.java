package com.ralrobex.spaceplus.main.view;

/**
 * Told of a tap on a RippleView once its ripple has played.
 */
public interface DelayClickListener {
    void onDelayClick(RippleView view);
}
