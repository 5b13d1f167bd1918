/*
 * Contract for the ignore-list presenter: the view addresses rows by list position, and
 * registerPackageReceiver returns a receiver for the given activity.
 */
package com.ralrobex.spaceplus.antivirus.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;

public interface IgnoreListPresenter extends PresenterView<IgnoreListView> {
    void start();

    BroadcastReceiver registerPackageReceiver(Activity activity);

    void expandItem(int position);

    void removeIgnoreItem(int position);

    void uninstallItem(int position);

    void refresh();

    void destroy();
}
