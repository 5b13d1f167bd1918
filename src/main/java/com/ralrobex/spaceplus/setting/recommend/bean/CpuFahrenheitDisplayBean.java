package com.ralrobex.spaceplus.setting.recommend.bean;

import com.apps.go.clean.boost.master.R;
import com.ralrobex.spaceplus.util.ModuleTargets;
import com.ralrobex.spaceplus.util.ResourceUtils;

/**
 * The card that offers the Fahrenheit temperature unit; its button opens the unit page, and once
 * Fahrenheit is on it shows btnContent and content instead.
 */
public class CpuFahrenheitDisplayBean extends RecommendDisplayBean {

    public CpuFahrenheitDisplayBean() {
        iconDefaultId = R.drawable.result_cpu_cold;
        title = ResourceUtils.getString(R.string.setting_fahrenheit_title);
        content = ResourceUtils.getString(R.string.setting_fahrenheit_content);
        btnContent = ResourceUtils.getString(R.string.setting_fahrenheit_on);
        target = ModuleTargets.JUMP_TO_CPU_FAHRENHEIT;
    }
}
