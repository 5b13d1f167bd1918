package com.ralrobex.spaceplus.util;

/**
 * The jobs a recommendation card can open, as the cards (and the app's server) name them;
 * IntentBuilder turns each into the screen that does the job.
 */
public class ModuleTargets {
    public static final String MAIN = "main";
    public static final String JUNK = "junk";
    public static final String DEEP_CLEAN = "deep_clean";
    public static final String BOOST = "boost";
    public static final String CPU = "cpu";
    public static final String APP_MGR = "app_manager";
    public static final String ANTIVIRUS = "antivirus";
    public static final String SECURITY = "security";
    public static final String NOTIFICATION = "notification";
    public static final String SETTINGS = "settings";
    public static final String RATE = "rate";
    public static final String JUMP_TO_GRAVE = "jump_to_grave";
    public static final String JUMP_TO_SUPER_BOOST = "jump_to_super_boost";
    public static final String JUMP_TO_CPU_FAHRENHEIT = "jump_to_cpu_fahrenheit";
    public static final String JUMP_TO_BATTERY = "jump_to_battery";
    public static final String JUMP_TO_NETWORK = "jump_to_network";
}
