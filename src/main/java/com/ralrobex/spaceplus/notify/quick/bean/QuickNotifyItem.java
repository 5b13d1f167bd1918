package com.ralrobex.spaceplus.notify.quick.bean;

import java.util.List;

/**
 * One choice of the quick bar settings grid. selected is what the grid shows and toggles; checked
 * keeps whether it was chosen when the bean was built.
 */
public class QuickNotifyItem {
    public int id;
    public int titleRes;
    public boolean selected;
    public boolean checked;
    public int selectedIcon;
    public int unselectedIcon;

    public QuickNotifyItem(int id, int titleRes, List<String> selectedIds, int selectedIcon, int unselectedIcon) {
        this.id = id;
        this.titleRes = titleRes;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
        this.selected = selectedIds != null && selectedIds.contains(String.valueOf(id));
        this.checked = selected;
    }
}
