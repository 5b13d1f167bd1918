package com.ralrobex.spaceplus.base.db.whitelist;

/**
 * One white list entry: the item's key (its type id and path), its name and the last change
 * time of its file when it was added.
 */
public class JunkWhiteListInfo {
    private String key;
    private String name;
    public long lastModifyTime;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
