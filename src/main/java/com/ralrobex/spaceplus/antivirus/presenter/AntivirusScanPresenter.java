package com.ralrobex.spaceplus.antivirus.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;

import java.util.ArrayList;

public interface AntivirusScanPresenter extends PresenterView<AntivirusScanPage> {
    /** Registers the package-removal receiver that drops uninstalled threats; the caller unregisters it. */
    BroadcastReceiver registerReceiver(Context context);

    void startScan();

    void onScanAnimationEnd();

    void onFinishAction();

    /** Expands or collapses the row. */
    void allowItem(int position);

    /** Moves the row's threat to the ignore list. */
    void pointOutItem(int position);

    /** Uninstalls the row's app through the system. */
    void recommendItem(int position);

    boolean needsRefresh();

    void refresh();

    void onResume();

    void onSourceChanged();

    int getResult();

    /** The last scan could not run (no network, engine error). */
    boolean scanFailed();

    /** Infos taken back from the ignore list: threats again. */
    void onIgnoreListChanged(ArrayList<AntiVirusInfo> removed);
}
