/*
 * Told by AntivirusScanner whether a scan could start: SUCCESS, ENGINE_ERROR or NO_NET.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

/**
 * 引擎状态回调
 */
public interface StartStatusListener {
    void onStartStatus(StartStatus status);
}
