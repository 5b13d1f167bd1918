package com.ralrobex.spaceplus.junk.engine.bean;

/**
 * One path of a listed item (a file or folder), as its detail and white list show it. typeId is
 * the ordinal of the item's junk type; typeId and path make its white list key.
 */
public class JunkChildInfo {
    public String name;
    public long size;
    public String path;
    public int typeId;
    /** What the reports name the item by: its type and its package or file name. */
    public String category;
    public String label;
    public JunkFileItem fileInfo;
    /** How old the path is; null when unknown. */
    public DateInfo dateInfo;
    public boolean isChildChecked;
    /** Set while the path is on the white list. */
    public boolean ignored;

    public void toggleChildChecked() {
        isChildChecked = !isChildChecked;
    }

    /** The age of a path in whole days since its last change. */
    public static class DateInfo {
        private final int days;

        public DateInfo(long lastModified, long now) {
            days = lastModified <= 0 || lastModified > now ? 0 : (int) ((now - lastModified) / (24L * 60 * 60 * 1000));
        }

        public int getDays() {
            return days;
        }
    }
}
