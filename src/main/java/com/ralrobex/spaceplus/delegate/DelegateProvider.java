package com.ralrobex.spaceplus.delegate;

/**
 * A module: creates the delegate for a query code or an action code (two separate numberings),
 * or null when it has none.
 */
public interface DelegateProvider {
    BundleDelegate createBundleDelegate(int type);

    ActionDelegate createActionDelegate(int type);
}
