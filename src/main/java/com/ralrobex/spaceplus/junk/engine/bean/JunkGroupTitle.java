package com.ralrobex.spaceplus.junk.engine.bean;

import android.graphics.drawable.Drawable;

import com.ralrobex.spaceplus.util.group.ActionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of the deep clean page: its group (0 app cache, 1 leftovers, 6 installed apps, 7 big
 * files), texts and icon, its size once known (state 0 loading, 1 done) and its items.
 */
public class JunkGroupTitle implements ActionHandler {
    public int groupId;
    public String title;
    public String description;
    public int iconRes;
    public Drawable background;
    public int state;
    public long size;
    public String sizeText;
    private final List<JunkChildItem> children = new ArrayList<>();

    public List<JunkChildItem> getChildren() {
        return children;
    }
}
