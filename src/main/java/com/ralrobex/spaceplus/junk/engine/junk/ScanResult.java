/*
 * Holds the items found by one scan request in a list of its own, built from the items given to
 * the constructor.
 */
package com.ralrobex.spaceplus.junk.engine.junk;

import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The items one scan request found.
 */
public class ScanResult {
    private final List<BaseJunkBean> list;

    public ScanResult(List<? extends BaseJunkBean> items) {
        // The list is copied, so later changes to the caller's list do not reach this result; null
        // items throws NullPointerException.
        list = new ArrayList<>(items);
    }

    /**
     * Returns the internal list itself, so any change a caller makes alters this result.
     */
    public List<BaseJunkBean> getList() {
        return list;
    }

    @Override
    public String toString() {
        return "ScanResult" + list;
    }
}
