package com.ralrobex.spaceplus.junk;

/**
 * The leftover-APK popup showing now, if any (one at a time).
 */
public class UselessApkDialogState {
    public static volatile JunkUselessApkDialog current;
}
