/*
 * Declares an empty public class that has no fields or methods.
 */
package com.ralrobex.spaceplus;

public class BaseHolder {
}
