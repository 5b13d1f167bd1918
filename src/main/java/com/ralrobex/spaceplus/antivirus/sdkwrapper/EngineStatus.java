/*
 * Engine states: a scan in progress, or a finished scan.
 */
package com.ralrobex.spaceplus.antivirus.sdkwrapper;

public enum EngineStatus {
    SCANNING, SCANCOMPLETION
}
