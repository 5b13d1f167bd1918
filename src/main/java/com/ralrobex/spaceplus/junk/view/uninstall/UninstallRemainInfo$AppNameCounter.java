package com.ralrobex.spaceplus.junk.view.uninstall;

/**
 * mNameCount counts directories giving this name. mDetectedNameCount counts only the accepted
 * ones.
 */
class UninstallRemainInfo$AppNameCounter {
    public int mNameCount;
    public int mDetectedNameCount;
}
