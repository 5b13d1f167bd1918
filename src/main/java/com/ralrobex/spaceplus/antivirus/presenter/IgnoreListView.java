/*
 * Callbacks the ignore-list presenter makes on its screen: the full row list, and removals by row
 * position.
 */
package com.ralrobex.spaceplus.antivirus.presenter;

import com.ralrobex.spaceplus.antivirus.bean.VirusItem;
import com.ralrobex.spaceplus.antivirus.sdkwrapper.AntiVirusInfo;

import java.util.List;

public interface IgnoreListView extends PresentableView {
    void showIgnoreList(List<VirusItem> list);

    void removeListItem(int position);

    void onIgnoreItemRemoved(int position, AntiVirusInfo info);

    String getEntry();
}
