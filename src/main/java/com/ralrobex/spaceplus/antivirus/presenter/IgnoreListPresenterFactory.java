/*
 * Builds a new ignore-list presenter on each call to create.
 */
package com.ralrobex.spaceplus.antivirus.presenter;

public class IgnoreListPresenterFactory {
    public static IgnoreListPresenter create() {
        return new IgnoreListPresenterImpl();
    }
}
