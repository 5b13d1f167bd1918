package com.ralrobex.spaceplus.setting.control.bean;

/**
 * Cloud config of texts shown in the app: the boost wording.
 */
public class CloudControlWordingBean {
    public SpeedWordingBean speed;

    /** wordingSwitch "1" turns the cloud wording off; content and contentThree are the texts. */
    public static class SpeedWordingBean {
        public String wordingSwitch;
        public String content;
        public String contentThree;
    }
}
