package com.ralrobex.spaceplus.setting.view;

import com.ralrobex.spaceplus.setting.notifysetting.option.NotifyOption;

/**
 * Told which option of an OptionDialog the user picked, with its position in the list.
 */
public interface OptionSelectListener {
    void onOptionSelected(NotifyOption option, int index);
}
