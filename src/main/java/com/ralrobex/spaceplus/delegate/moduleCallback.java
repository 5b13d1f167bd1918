package com.ralrobex.spaceplus.delegate;

/**
 * ResultCallback under the name the module callers use.
 */
public interface moduleCallback extends ResultCallback {
}
