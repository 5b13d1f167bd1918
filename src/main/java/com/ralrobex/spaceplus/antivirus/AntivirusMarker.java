package com.ralrobex.spaceplus.antivirus;

/**
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
public interface AntivirusMarker {
}
