/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.ralrobex.spaceplus.hardware;

public final class HardwareStubs {
}
