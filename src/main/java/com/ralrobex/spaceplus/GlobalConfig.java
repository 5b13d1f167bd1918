/*
 * Keeps one public static string, null until assigned, that code anywhere can read or overwrite.
 */
package com.ralrobex.spaceplus;

public class GlobalConfig {

    public static String sharedTag;
}
