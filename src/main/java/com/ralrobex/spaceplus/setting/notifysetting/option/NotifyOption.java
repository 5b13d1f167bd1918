/*
 * Holds one selectable number and its display label, made by formatting the interval or size
 * string resource with that number; toString returns the label so option lists can show it.
 */
package com.ralrobex.spaceplus.setting.notifysetting.option;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ResourceUtils;

public class NotifyOption {
    public int value;
    public String label;

    public String setMinuteValue(int minute){
        value = minute;
        label = String.format(ResourceUtils.getString(R.string.u5), minute);
        return label;
    }

    public String setSizeValue(int sizeInMb){
        value = sizeInMb;
        label = String.format(ResourceUtils.getString(R.string.ua), sizeInMb);
        return label;
    }
    @Override
    public String toString() {
        return label;
    }
}
