package com.ralrobex.spaceplus.setting.control.bean;

/**
 * Cloud config of the pop-up windows: the one-tap boost tips.
 */
public class CloudControlPopWindowBean {
    public PopWindowOneKeySpeedBean oneKeySpeed;

    /** The one-tap boost tips: texts, how long a tip stays and the gap between two boosts. */
    public static class PopWindowOneKeySpeedBean {
        public int closeTime;
        public int intervalTime;
        public String tipOne;
        public String tipTwo;
        public String tipThree;
    }
}
