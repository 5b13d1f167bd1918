package com.ralrobex.spaceplus.setting.view;

/**
 * Told when the user slides a SlideSwitch on or off (not when the code sets its state).
 */
public interface SlideSwitchListener {
    void onOpen();

    void onClose();
}
