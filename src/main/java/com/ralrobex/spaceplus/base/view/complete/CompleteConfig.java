/*
 * Marker type with no methods; CompleteFragment turns on card analytics when one is set and hands
 * it to the card adapter.
 */
package com.ralrobex.spaceplus.base.view.complete;

public interface CompleteConfig {
}
