package com.ralrobex.spaceplus.boost.engine.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A boost scan request: its type (1 memory boost, 2 CPU cooler) and the config stored under that
 * type. configs and optionsMap are the same map under the two names the callers use.
 */
public class BoostRequest {
    public int type;
    public final Map<Integer, BoostConfig> configs = new HashMap<Integer, BoostConfig>();
    public final Map<Integer, BoostConfig> optionsMap = configs;

    public BoostConfig getConfig() {
        return configs.get(type);
    }

    public boolean isScanOn() {
        BoostConfig config = getConfig();
        return config != null && config.isScanOn();
    }

    public boolean isFilterOn() {
        BoostConfig config = getConfig();
        return config != null && config.isFilterOn();
    }
}
