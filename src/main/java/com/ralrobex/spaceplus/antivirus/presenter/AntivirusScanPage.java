package com.ralrobex.spaceplus.antivirus.presenter;

import com.ralrobex.spaceplus.antivirus.bean.AntivirusHeaderItem;
import com.ralrobex.spaceplus.util.list.ActionHandler;

import java.util.List;

/**
 * The scan page as the scan presenter drives it; every call comes on the main thread.
 */
public interface AntivirusScanPage extends PresentableView {
    /** The threats found: a danger header then one row each. */
    void showScanResult(List<ActionHandler> results, int score, boolean withWarning);

    void refreshList();

    void removeItem(int position);

    void updateHeader(AntivirusHeaderItem item);

    /** No threat left to show: handled is how many were dealt with. */
    void onItemHandled(int handled, boolean hasIgnored);

    void updateProgress(int progress);

    void onScanEnd();
}
