/*
 * Declares a final class with no fields, methods or declared constructors.
 */
package com.ralrobex.spaceplus.screenlock;

public final class ScreenlockEmptyResources {}
