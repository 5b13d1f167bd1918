package com.ralrobex.spaceplus.boost.accessibility;

import com.ralrobex.spaceplus.boost.record.BoostRecordManager;

/**
 * Reads the boost records of BoostRecordManager for the boost lists.
 */
public class BoostProcessFilter {

    /** A white-listed app is kept out. */
    public static boolean isExcluded(int record) {
        return record == BoostRecordManager.RECORD_WHITE_LIST;
    }

    /** An app the user unchecked last time is not boosted by the quick boost. */
    public static boolean isBoostable(int record) {
        return record != BoostRecordManager.RECORD_UNCHECKED;
    }

    /** An app of a known category gets the keep-advice line. */
    public static boolean isFiltered(int category) {
        return category != 0;
    }
}
