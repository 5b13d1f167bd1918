package com.ralrobex.spaceplus.boost;

import com.ralrobex.spaceplus.delegate.ModuleDelegate;

/**
 * Registers the boost, boost engine and CPU modules with ModuleDelegate; the application calls
 * register when it starts.
 */
public class BoostModules {
    public static final String MODULE_BOOST = "com.ralrobex.spaceplus.module.boost";
    public static final String MODULE_BOOST_ENGINE = "com.ralrobex.spaceplus.module.boostengine";
    public static final String MODULE_CPU = "com.ralrobex.spaceplus.module.cpu";

    public static void register() {
        ModuleDelegate.getInstance().register(MODULE_BOOST, "com.ralrobex.spaceplus.boost.BoostDelegateFactory");
        ModuleDelegate.getInstance().register(MODULE_BOOST_ENGINE, "com.ralrobex.spaceplus.boost.BoostEngineDelegateFactory");
        ModuleDelegate.getInstance().register(MODULE_CPU, "com.ralrobex.spaceplus.cpu.CpuDelegateFactory");
    }
}
