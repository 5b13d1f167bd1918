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
    public boolean isChildChecked;

    public void toggleChildChecked() {
        isChildChecked = !isChildChecked;
    }
}
