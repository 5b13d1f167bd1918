package com.ralrobex.spaceplus.setting.control.bean;

/**
 * Cloud config of the app's features: the large files entry.
 */
public class CloudControlSettingBean {
    public BigFileBean bigFile;

    /** The large files entry of the tools tab; "0" hides it. */
    public static class BigFileBean {
        public String showSwitch;

        public boolean isEnabled() {
            return !"0".equals(showSwitch);
        }
    }
}
