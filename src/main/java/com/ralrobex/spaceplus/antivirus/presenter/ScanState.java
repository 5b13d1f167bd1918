package com.ralrobex.spaceplus.antivirus.presenter;

/**
 * State of the scan page, as AntivirusScanPresenter.getResult reports it.
 */
public final class ScanState {
    public static final int SCANNING = 1;
    public static final int SCAN_DONE = 2;
}
