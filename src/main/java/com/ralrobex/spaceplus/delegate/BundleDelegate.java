package com.ralrobex.spaceplus.delegate;

import android.os.Bundle;

/**
 * A module query: takes a Bundle (and extra objects) and answers with a Bundle.
 */
public interface BundleDelegate {
    Bundle execute(Bundle parameter, Object... args) throws DelegateException;
}
