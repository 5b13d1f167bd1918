package com.ralrobex.spaceplus.cpu.view.cooling;

/**
 * Told when the fans have stopped turning after FansView2.stop.
 */
public interface CoolingListener {
    void onFansEnd();
}
