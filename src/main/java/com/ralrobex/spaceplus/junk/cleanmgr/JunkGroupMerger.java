/*
 * Rebuilds the children of each junk group from scanned AppJunkInfo entries. merge collects a
 * group's matching entries, sorts them largest first, numbers their positions and swaps them into
 * the group with the summed size. toItem turns one entry into a listed item with one child per
 * path of its bean. fileItemOf supplies each child's file entry, reusing the bean's own entry for
 * that path when it has one.
 */
package com.ralrobex.spaceplus.junk.cleanmgr;

import com.ralrobex.spaceplus.junk.engine.bean.APKModel;
import com.ralrobex.spaceplus.junk.engine.bean.AppJunkInfo;
import com.ralrobex.spaceplus.junk.engine.bean.BaseJunkBean;
import com.ralrobex.spaceplus.junk.engine.bean.ItemModel;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildInfo;
import com.ralrobex.spaceplus.junk.engine.bean.JunkChildItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkFileItem;
import com.ralrobex.spaceplus.junk.engine.bean.JunkGroupTitle;
import com.ralrobex.spaceplus.junk.engine.util.FileSizeCalculator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts scanned items into their groups as listed items: each group takes the items of its id
 * from scans of the given flags (1 regular, 2 deep), biggest first, and its size becomes their
 * sum.
 */
public class JunkGroupMerger {

    public static void merge(List<AppJunkInfo> appJunks, List<JunkGroupTitle> groups, int scanFlags) {
        // With null groups nothing happens; with null appJunks every group is emptied and its size
        // set to 0.
        if (groups == null) {
            return;
        }
        for (JunkGroupTitle group : groups) {
            List<JunkChildItem> items = new ArrayList<>();
            long size = 0;
            if (appJunks != null) {
                for (AppJunkInfo info : appJunks) {
                    // An entry needs the group's id and a scan flag shared with the mask: with
                    // scanFlags 1, an entry of flag 2 gives 2 & 1 = 0 and is skipped, while
                    // scanFlags 3 takes both kinds.
                    if (info.groupId == group.groupId && (info.scanFlag & scanFlags) != 0) {
                        items.add(toItem(info));
                        size += info.getSize();
                    }
                }
            }
            Collections.sort(items, new Comparator<JunkChildItem>() {
                @Override
                public int compare(JunkChildItem a, JunkChildItem b) {
                    // Arguments are reversed for descending order, so a 5 MB item comes before a 2
                    // MB one and gets position 0.
                    return Long.compare(b.size, a.size);
                }
            });
            for (int i = 0; i < items.size(); i++) {
                items.get(i).position = i;
            }
            // The list is built outside the lock and swapped in under it, so code holding the
            // group's lock never sees a half-filled list.
            synchronized (group) {
                group.getChildren().clear();
                group.getChildren().addAll(items);
                group.size = size;
            }
        }
    }

    static JunkChildItem toItem(AppJunkInfo info) {
        BaseJunkBean bean = info.bean;
        JunkChildItem item = new JunkChildItem();
        item.name = bean.getName();
        item.size = bean.getSize();
        item.packageName = info.getPackageName();
        item.isChildChecked = bean.isChecked();
        item.junkItem = info;
        if (bean instanceof APKModel) {
            item.iconPath = ((APKModel) bean).getFilePath();
        }
        List<String> paths = bean.getPaths();
        for (String path : paths) {
            JunkChildInfo child = new JunkChildInfo();
            File f = new File(path);
            child.name = f.getName();
            child.path = path;
            child.typeId = bean.getType().ordinal();
            child.category = bean.getType().name();
            // Paths of an entry without a package are labelled with their own file name.
            child.label = item.packageName != null ? item.packageName : child.name;
            child.isChildChecked = bean.isChecked();
            child.fileInfo = fileItemOf(bean, f);
            child.size = child.fileInfo.size;
            child.dateInfo = new JunkChildInfo.DateInfo(child.fileInfo.getLastModifyTime(), System.currentTimeMillis());
            item.getChildren().add(child);
        }
        return item;
    }

    private static JunkFileItem fileItemOf(BaseJunkBean bean, File f) {
        if (bean instanceof ItemModel) {
            for (JunkFileItem fi : ((ItemModel) bean).getChildren()) {
                if (f.getAbsolutePath().equals(fi.path)) {
                    return fi;
                }
            }
        }
        // With a single path the bean's size already is that path's size; with several, each path
        // is measured on disk and the first slot FileSizeCalculator fills is read as its size.
        long size = bean.getSize();
        if (bean.getPaths().size() > 1) {
            long[] info = new long[3];
            FileSizeCalculator.computeSize(f.getAbsolutePath(), info, null);
            size = info[0];
        }
        return new JunkFileItem(f.getAbsolutePath(), size, f.isDirectory(), f.lastModified());
    }
}
