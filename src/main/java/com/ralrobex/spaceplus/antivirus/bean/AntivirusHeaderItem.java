/*
 * Describes the header shown above antivirus results as a set of display resource ints, an item
 * count and a dealable flag. Three factories pick the resources for a safe, dangerous or failed
 * scan; only the count can change afterwards, through setCount.
 */
package com.ralrobex.spaceplus.antivirus.bean;

import com.ralrobex.spaceplus.antivirus.ColorResources;
import com.ralrobex.spaceplus.antivirus.JunkResources;
import com.ralrobex.spaceplus.antivirus.StringResources;

public class AntivirusHeaderItem implements com.ralrobex.spaceplus.util.list.ActionHandler {

    private int iconRes;

    private int titleRes;

    private int descriptionRes;

    private int backgroundColorRes;

    /**
     * Stays 0 unless a count-taking constructor or setCount sets it.
     */
    private int count = 0;

    /**
     * Defaults to true but each constructor overwrites it with its argument.
     */
    private boolean dealable = true;

    public AntivirusHeaderItem(int titleRes, int descriptionRes, int iconRes, int backgroundColorRes, int count, boolean dealable) {
        super();
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.backgroundColorRes = backgroundColorRes;
        this.count = count;
        this.dealable = dealable;
    }

    /**
     * Leaves count at its default of 0.
     */
    public AntivirusHeaderItem(int titleRes, int descriptionRes, int iconRes, int backgroundColorRes, boolean dealable) {
        super();
        this.iconRes = iconRes;
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.backgroundColorRes = backgroundColorRes;
        this.dealable = dealable;
    }

    /**
     * A zero count selects the plain safe description and keeps count 0; any other count selects
     * the deal description and stores the count. Both variants are never dealable.
     */
    public static AntivirusHeaderItem createSafeHeader(int count, boolean dealable) {
        if (count == 0) {
            return new AntivirusHeaderItem(StringResources.antivirus_result_safe_head_title, StringResources.antivirus_result_safe_head_des,
                    JunkResources.base_antivirus_safe, ColorResources.antivirus_result_safe_head_bg_color, false);
        } else {
            return new AntivirusHeaderItem(StringResources.antivirus_result_safe_head_title, StringResources.antivirus_result_safe_head_deal_des, JunkResources.base_antivirus_safe,
                    ColorResources.antivirus_result_safe_head_bg_color, count, false);
        }
    }

    /**
     * noDeal chooses between the two title and description pairs; dealable is true only when count
     * is at most 1, so count 3 gives false and count 1 gives true.
     */
    public static AntivirusHeaderItem createDangerHeader(boolean noDeal, int count) {
        if (noDeal) {
            return new AntivirusHeaderItem(StringResources.antivirus_result_danger_nodeal_head_title, StringResources.antivirus_result_danger_nodeal_head_des,
                    JunkResources.antivirus_danger, ColorResources.antivirus_layout_danger_top_color, count, count > 1 ? false : true);
        } else {
            return new AntivirusHeaderItem(StringResources.antivirus_result_danger_head_title, StringResources.antivirus_result_danger_head_des, JunkResources.antivirus_danger,
                    ColorResources.antivirus_layout_danger_top_color, count, count > 1 ? false : true);
        }
    }

    /** The scan could not run; reasonRes tells why. */
    public static AntivirusHeaderItem createFailedHeader(int reasonRes) {
        // Uses the danger icon and colour, keeps count 0 and marks the header dealable.
        return new AntivirusHeaderItem(StringResources.antivirus_scan_failed_title, reasonRes, JunkResources.antivirus_danger,
                ColorResources.antivirus_layout_danger_top_color, true);
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getDescriptionRes() {
        return descriptionRes;
    }

    public int getBackgroundColorRes() {
        return backgroundColorRes;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isDealable() {
        return dealable;
    }

}
