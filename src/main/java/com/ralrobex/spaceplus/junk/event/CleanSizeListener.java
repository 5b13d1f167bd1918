package com.ralrobex.spaceplus.junk.event;

/**
 * Hears of cleans made from the junk pages: the size a clean freed, and which result group it
 * changed.
 */
public interface CleanSizeListener {
    void onCleanSize(long clearedSize);

    void onGroupChanged(int groupId);
}
