package com.ralrobex.spaceplus.setting.control.bean;

/**
 * Cloud config of the notification bar reminders, one part per reminder. Numbers come as strings;
 * a switch is "1" on and "0" off.
 */
public class CloudControlNoticeBarBean {
    public NoticeBarCommonBean common;
    public NoticeBarRubbishBean rubbish;
    public NoticeBarRamBean ram;
    public NoticeBarCPUBean cpu;
    public NoticeBarAppMgtBean appmgt;
    public NoticeBarScreenLockBean screenlock;
    public NoticeBarInterceptBean intercept;
    public NoticeBarSettingBean setting;

    /** Limits and look shared by all reminders. */
    public static class NoticeBarCommonBean {
        public String dayNoticeNumber;
        public String dayNoticeInterval;
        public String noticeBeginTime;
        public String noticeStopTime;
        public String textColor;
        public String bgColor;
    }

    /** The junk reminders (by time, by size and by free space). */
    public static class NoticeBarRubbishBean {
        public String barSwitch;
        public String hoursLater;
        public String day;
        public String dayFrequency;
        public String size;
        public String sizeFrequency;
        public String freeSpace;
        public String freeSpaceTwo;
        public String freeSpaceFrequency;
        public String tipOne;
        public String tipTwo;
        public String tipThree;
        public String tipFour;
    }

    /** The memory reminders. */
    public static class NoticeBarRamBean {
        public String barSwitch;
        public String hoursLater;
        public String freeSpace;
        public String freeSpaceFrequency;
        public String usedSpace;
        public String notUsedSpeedDay;
        public String notUsedSpeedDayFrequency;
        public String tipOne;
        public String tipThree;
    }

    /** The CPU temperature reminder. */
    public static class NoticeBarCPUBean {
        public String barSwitch;
        public String temperature;
        public String cpuInterval;
        public String dayFrequency;
        public String hoursLater;
        public String tipOneNew;
        public String tipTwo;
    }

    /** The reminder about apps not used for long. */
    public static class NoticeBarAppMgtBean {
        public String barSwitch;
        public String day;
        public String appCount;
        public String overSize;
        public String dayFrequency;
        public String hoursLater;
        public String tipOne;
        public String tipTwo;
    }

    /** The charging lock reminder. */
    public static class NoticeBarScreenLockBean {
        public String barSwitch;
        public String dayFrequency;
        public String hoursLater;
        public String hour1;
        public String tipOne;
    }

    /** The notification cleaner's prompts. */
    public static class NoticeBarInterceptBean {
        public int actionTimes;
        public int firstIcptCounts;
        public int nofirstIcptCounts;
    }

    /**
     * Defaults of the notification settings page: the reminder switch ("1" on, "0" off) and the
     * interval (days) and size (MB) choices, each a comma-separated list such as "1,3,5,7".
     */
    public static class NoticeBarSettingBean {
        public String barSwitch;
        public String intervals;
        public String sizes;

        /** The interval choices; null when none (or no valid number) came. */
        public int[] getIntervalOptions() {
            return toOptions(intervals);
        }

        /** The size choices; null when none (or no valid number) came. */
        public int[] getSizeOptions() {
            return toOptions(sizes);
        }

        public boolean isSwitchOn() {
            return !"0".equals(barSwitch);
        }

        static int[] toOptions(String list) {
            if (list == null || list.trim().isEmpty()) {
                return null;
            }
            String[] parts = list.split(",");
            int[] options = new int[parts.length];
            try {
                for (int i = 0; i < parts.length; i++) {
                    options[i] = Integer.parseInt(parts[i].trim());
                }
            } catch (NumberFormatException e) {
                return null;
            }
            return options;
        }
    }
}
