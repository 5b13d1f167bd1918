/*
 * Carries one scanned app from BoostEngine to the boost lists as a plain mutable record: public
 * fields set by the scan, plus getters and a few setters. Identity is the package name alone, so
 * two models for the same package are equal and hash alike whatever their memory or flags, and
 * sets or list lookups treat them as one app.
 */
package com.ralrobex.spaceplus.boost.engine.data;

/**
 * One running app found by the boost scan: its package, label, memory in bytes (the PSS of all its
 * processes together) and the flags that the boost lists show.
 */
public class ProcessModel {
    /** A user app that can be force-stopped. */
    public static final int TYPE_USER = 2;
    /** A system app. */
    public static final int TYPE_SYSTEM = 4;

    public String packageName;
    public String label;
    public long memory;
    /**
     * Defaults to TYPE_USER, and BoostEngine also sets it to TYPE_USER explicitly.
     */
    public int type = TYPE_USER;
    /** Kept out of the boost (white-listed). */
    public boolean ignored;
    /**
     * With the scan's filter on this is recommended and not ignored; with it off the scan sets it
     * true.
     */
    public boolean checked;
    public boolean recommended;
    public boolean autoBoost;
    public boolean inProcessWhiteList;
    public boolean pmItem;
    public int category;
    public int appType;
    public int loginState;
    public int socialScene;
    public int returnMemory;
    public boolean removed;

    public ProcessModel() {
    }

    public ProcessModel(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Falls back to the package name when no label was loaded, so null comes back only when both
     * are null.
     */
    public String getLabel() {
        return label != null ? label : packageName;
    }

    public String getAppName() {
        return getLabel();
    }

    /**
     * getMemorySize, getMemory and getSize all return the same byte count.
     */
    public long getMemorySize() {
        return memory;
    }

    public long getMemory() {
        return memory;
    }

    public long getSize() {
        return memory;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public boolean isAutoBoost() {
        return autoBoost;
    }

    public boolean isInProcessWhiteList() {
        return inProcessWhiteList;
    }

    public boolean isPmItem() {
        return pmItem;
    }

    public int getCategory() {
        return category;
    }

    public int getAppType() {
        return appType;
    }

    public int getLoginState() {
        return loginState;
    }

    public int getSocialScene() {
        return socialScene;
    }

    /**
     * returnMemory is an int, unlike the long memory field.
     */
    public void setReturnMemory(int returnMemory) {
        this.returnMemory = returnMemory;
    }

    /**
     * Sets removed to true; no method in this class sets it back to false.
     */
    public void markRemoved() {
        removed = true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProcessModel)) {
            return false;
        }
        String other = ((ProcessModel) o).packageName;
        // Two models whose package names are both null count as equal.
        return packageName != null ? packageName.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        // Matches equals: a null package name hashes to 0.
        return packageName != null ? packageName.hashCode() : 0;
    }
}
