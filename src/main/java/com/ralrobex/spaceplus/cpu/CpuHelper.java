/*
 * Declares a final class CpuHelper that holds no fields or methods.
 */
package com.ralrobex.spaceplus.cpu;

public final class CpuHelper {
}
