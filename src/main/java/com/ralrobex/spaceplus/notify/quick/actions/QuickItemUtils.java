/*
 * Turns the stored comma-separated selection into QuickItem objects and answers lookups against
 * the manager's cached list. getItems wraps loadItems and adds a SettingItem, findItem and
 * getRowType search QuickNotifyManager's list by id, and the junk-times pair stores the
 * "time,count" string that the manager's tip check parses.
 */
package com.ralrobex.spaceplus.notify.quick.actions;

import com.ralrobex.spaceplus.app.SpaceApplication;
import com.ralrobex.spaceplus.base.utils.DebugUtils;
import com.ralrobex.spaceplus.notify.quick.item.AlbumsItem;
import com.ralrobex.spaceplus.notify.quick.item.AppManagerItem;
import com.ralrobex.spaceplus.notify.quick.item.BoostItem;
import com.ralrobex.spaceplus.notify.quick.item.BrowserItem;
import com.ralrobex.spaceplus.notify.quick.item.CalendarItem;
import com.ralrobex.spaceplus.notify.quick.item.CameraItem;
import com.ralrobex.spaceplus.notify.quick.item.ClockItem;
import com.ralrobex.spaceplus.notify.quick.item.CpuItem;
import com.ralrobex.spaceplus.notify.quick.item.FileManagerItem;
import com.ralrobex.spaceplus.notify.quick.item.JunkItem;
import com.ralrobex.spaceplus.notify.quick.item.SettingItem;
import com.ralrobex.spaceplus.notify.quick.item.WifiItem;
import com.ralrobex.spaceplus.notify.quick.item.QuickItem;
import com.ralrobex.spaceplus.util.StringFormatUtils;
import com.ralsadex.framework.log.NLog;
import com.ralsadex.framework.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuickItemUtils {
    private static final String TAG = QuickNotifyManager.TAG;

    public static List<QuickItem> getItems() {
        List<QuickItem> items = null;
        try {
            items = loadItems();
            // fixed entry inserted at the sixth slot
            if (items != null && items.size() >= 5) {
                // Example: selection "112,101,102,106,108" loads five items, and SettingItem goes
                // to index 5, giving exactly six, one full first row; with seven selected, the
                // sixth and seventh shift to indices 6 and 7 and so onto the second row, and fewer
                // than five loaded leaves the list without it.
                QuickItem item = new SettingItem();
                items.add(5, item);
            }
            if (DebugUtils.isDebug()) {
                int itemCount = items.size();
                NLog.e(TAG, "item list size = %s", itemCount);
            }
        } catch (Exception e) {
            // A failure returns whatever list was built so far, which is null if loadItems itself
            // threw.
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Reads the check string, with defaults applied when unset, and builds one new item per
     * recognised code.
     */
    public static List<QuickItem> loadItems() {
        QuickNotifySettings settings = QuickNotifySettings.getInstance();
        String checkStr = settings.getCheckString();
        if (DebugUtils.isDebug()) {
            NLog.e(TAG, "checkStr = %s", checkStr);
        }
        // Tokens keep their stored order, and a repeated id yields a repeated item.
        String[] arr = checkStr.split(",");
        List<String> itemIds = Arrays.asList(arr);
        List<QuickItem> items = new ArrayList<QuickItem>();
        if (itemIds != null && itemIds.size() > 0) {
            for (String id : itemIds) {
                // Codes that match none of the branches below add nothing, so unknown or stale ids
                // are dropped without notice.
                int code = StringFormatUtils.toInt((Object) id);
                if (code == 112) {
                    QuickItem item = new JunkItem();
                    items.add(item);
                } else if (code == 101) {
                    QuickItem item = new BoostItem();
                    items.add(item);
                } else if (code == 102) {
                    QuickItem item = new CpuItem();
                    items.add(item);
                } else if (code == 106) {
                    QuickItem item = new WifiItem();
                    items.add(item);
                } else if (code == 108) {
                    QuickItem item = new CameraItem();
                    items.add(item);
                } else if (code == 116) {
                    QuickItem item = new AlbumsItem();
                    items.add(item);
                } else if (code == 117) {
                    QuickItem item = new ClockItem();
                    items.add(item);
                } else if (code == 118) {
                    QuickItem item = new CalendarItem();
                    items.add(item);
                } else if (code == 119) {
                    QuickItem item = new AppManagerItem();
                    items.add(item);
                } else if (code == 120) {
                    QuickItem item = new FileManagerItem();
                    items.add(item);
                } else if (code == 121) {
                    QuickItem item = new BrowserItem();
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Returns the first item in the manager's list whose id equals type, or null when none matches
     * or the list is null.
     */
    public static QuickItem findItem(int type) {
        QuickItem item = null;
        List<QuickItem> items = QuickNotifyManager.getInstance().getItems();
        if (items != null) {
            for (QuickItem qi : items) {
                if (type == qi.getId()) {
                    item = qi;
                    break;
                }
            }
        }
        return item;
    }

    /**
     * The default is the empty string, which shouldShowTip treats as no record.
     */
    public static String getJunkTimes() {
        String ret = PrefsUtils.loadPrefString(SpaceApplication.getContext(), "QUICKNOTIFYBAR_JUNK_TIMES", "");
        return ret;
    }

    public static void setJunkTimes(String value) {
        PrefsUtils.savePrefString(SpaceApplication.getContext(), "QUICKNOTIFYBAR_JUNK_TIMES", value);
    }

    /**
     * Maps an item's position in the manager's list to its notification row: indices 0 to 5 give
     * "1", later ones "2". An item not found keeps index 0 and so reports "1"; example: an item at
     * index 7 returns "2".
     */
    public static String getRowType(QuickItem quickItem) {
        List<QuickItem> items = QuickNotifyManager.getInstance().getItems();
        int id = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == quickItem.getId()) {
                    id = i;
                    break;
                }
            }
        }
        if (id < 6) {
            return "1";
        } else {
            return "2";
        }
    }
}
