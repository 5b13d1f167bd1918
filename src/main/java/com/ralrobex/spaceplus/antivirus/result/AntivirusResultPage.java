/*
 * Screen side of the antivirus result: shows result rows with a treated count and refreshes its
 * list.
 */
package com.ralrobex.spaceplus.antivirus.result;

import com.ralrobex.spaceplus.antivirus.presenter.PresentableView;
import com.ralrobex.spaceplus.util.adapter.ActionHandler;

import java.util.List;

public interface AntivirusResultPage extends PresentableView {
    void showResult(List<ActionHandler> results, int treatedNum);

    void onDataChanged();

    void refreshList();
}
