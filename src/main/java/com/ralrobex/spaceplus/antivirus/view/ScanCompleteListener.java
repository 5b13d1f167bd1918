package com.ralrobex.spaceplus.antivirus.view;

/**
 * An animation of the scan page has run to its end.
 */
public interface ScanCompleteListener {
    void onComplete();
}
