package com.ralrobex.spaceplus.antivirus.view;

/** AntivirusScanView has finished its last sweep. */
public interface ScanViewCompleteListener extends ScanCompleteListener {
}
