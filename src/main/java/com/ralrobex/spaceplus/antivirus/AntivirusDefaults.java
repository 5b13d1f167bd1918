/*
 * Declares a final class with no fields or methods.
 */
package com.ralrobex.spaceplus.antivirus;

public final class AntivirusDefaults {
}
