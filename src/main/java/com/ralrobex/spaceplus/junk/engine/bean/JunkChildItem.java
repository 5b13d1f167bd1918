package com.ralrobex.spaceplus.junk.engine.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One listed item of a result group (an app's cache, a leftover folder, an APK file, ...), with
 * its paths as children. Checking it checks the engine's bean behind it, so a clean takes it.
 */
public class JunkChildItem {
    public String name;
    public long size;
    public String packageName;
    public String typeName;
    public int iconRes;
    public String iconPath;
    public int position;
    public boolean isChildChecked;
    public AppJunkInfo junkItem;
    private final List<JunkChildInfo> children = new ArrayList<>();

    public List<JunkChildInfo> getChildren() {
        return children;
    }

    public void toggleChildChecked() {
        isChildChecked = !isChildChecked;
        if (junkItem != null) {
            junkItem.bean.setChecked(isChildChecked);
        }
        for (JunkChildInfo child : children) {
            child.isChildChecked = isChildChecked;
        }
    }
}
