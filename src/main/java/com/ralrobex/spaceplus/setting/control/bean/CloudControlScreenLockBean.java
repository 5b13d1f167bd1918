package com.ralrobex.spaceplus.setting.control.bean;

/**
 * Cloud config of the charging lock: the home promo icon and how often its prompts may show.
 */
public class CloudControlScreenLockBean {
    public IndexIconBean indexIcon;
    public ChargePopupBean chargePopup;
    public PopupBean exitKillvirusPopup;
    public PopupBean settingPopup;

    /** The promo icon of the home tab (an image URL). */
    public static class IndexIconBean {
        public String icon;
    }

    /** The prompt shown while charging: how many times it may show. */
    public static class ChargePopupBean {
        public int dayFrequency;
    }

    /** A prompt: how many times it may show. */
    public static class PopupBean {
        public int frequency;
    }
}
