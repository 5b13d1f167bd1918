/*
 * Callbacks the scan fragment forwards to an activity implementing them.
 */
package com.ralrobex.spaceplus.antivirus.fragment;

public interface ScanListener {
    void onItemHandled(int position, boolean allow);
    void onScanFinished(boolean warning);
}
