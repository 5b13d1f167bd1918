package com.ralrobex.spaceplus.junk.engine.bean;

/**
 * One scanned item as the result pages list it: the group it shows in (0 app cache, 1 leftovers,
 * 2 temp files, 3 APK files, 4 system cache, 7 big files), the scan it came from (scanFlag 1
 * regular, 2 deep) and the engine's bean behind it.
 */
public class AppJunkInfo {
    public final int groupId;
    public final int scanFlag;
    public final BaseJunkBean bean;

    public AppJunkInfo(int groupId, int scanFlag, BaseJunkBean bean) {
        this.groupId = groupId;
        this.scanFlag = scanFlag;
        this.bean = bean;
    }

    public String getName() {
        return bean.getName();
    }

    public long getSize() {
        return bean.getSize();
    }

    public String getPackageName() {
        if (bean instanceof JunkBean) {
            return ((JunkBean) bean).getPackageName();
        }
        if (bean instanceof ItemModel) {
            return ((ItemModel) bean).getPackageName();
        }
        if (bean instanceof APKModel) {
            return ((APKModel) bean).getPackageName();
        }
        return null;
    }

    /** The APK behind this item, or null when it is not an APK. */
    public APKModel getApkModel() {
        return bean instanceof APKModel ? (APKModel) bean : null;
    }

    /** The folder item behind this item, or null when it is not one. */
    public ItemModel getItemModel() {
        return bean instanceof ItemModel ? (ItemModel) bean : null;
    }
}
