/*
 * Declares an interface with no methods, usable only as a type marker.
 */
package com.ralrobex.spaceplus.base.view.complete;

public interface EmptyMarkerX {
}
