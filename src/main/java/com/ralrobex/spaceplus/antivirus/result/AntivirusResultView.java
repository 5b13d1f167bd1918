/*
 * Presenter contract for the antivirus result screen, bound to an AntivirusResultPage.
 * registerUninstallReceiver returns a BroadcastReceiver for the given activity.
 */
package com.ralrobex.spaceplus.antivirus.result;

import android.app.Activity;
import android.content.BroadcastReceiver;

import com.ralrobex.spaceplus.antivirus.presenter.PresenterView;

public interface AntivirusResultView extends PresenterView<AntivirusResultPage> {
    void loadData();

    void showResults();

    BroadcastReceiver registerUninstallReceiver(Activity activity);

    void refreshAppState();

    void reportAntivirusResult();
}
