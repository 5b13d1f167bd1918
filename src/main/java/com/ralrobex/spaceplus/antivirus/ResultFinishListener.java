/*
 * Declares a single no-argument callback signalling that a result has finished.
 */
package com.ralrobex.spaceplus.antivirus;

public interface ResultFinishListener {
    void onFinish();
}
