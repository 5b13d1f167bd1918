package com.ralrobex.spaceplus.appmgr.appmanager.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One installed app as the app manager lists it. Two infos are equal when their package names
 * are, so lists and selections can be matched against a fresh load.
 */
public class InstalledPackageInfo implements Parcelable {
    public String packageName;
    public String appName;
    /** Installed size in bytes: code, data and cache. */
    public long size;
    public long codeSize;
    public long dataSize;
    public long cacheSize;
    public long totalSize;
    public String totalSizeText;
    public long installTime;
    public long updateTime;
    /** Last time the app was in the foreground, 0 when unknown. */
    public long lastUsedTime;
    public int usedCount;
    public boolean systemApp;
    /** The app can be moved to the SD card. */
    public boolean movable;
    /** Checked in the app manager's lists. */
    public boolean checked;
    /** Selected in the junk uninstall list. */
    public boolean selected;

    public InstalledPackageInfo() {
    }

    protected InstalledPackageInfo(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        size = in.readLong();
        codeSize = in.readLong();
        dataSize = in.readLong();
        cacheSize = in.readLong();
        totalSize = in.readLong();
        totalSizeText = in.readString();
        installTime = in.readLong();
        updateTime = in.readLong();
        lastUsedTime = in.readLong();
        usedCount = in.readInt();
        systemApp = in.readByte() != 0;
        movable = in.readByte() != 0;
        checked = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeLong(size);
        dest.writeLong(codeSize);
        dest.writeLong(dataSize);
        dest.writeLong(cacheSize);
        dest.writeLong(totalSize);
        dest.writeString(totalSizeText);
        dest.writeLong(installTime);
        dest.writeLong(updateTime);
        dest.writeLong(lastUsedTime);
        dest.writeInt(usedCount);
        dest.writeByte((byte) (systemApp ? 1 : 0));
        dest.writeByte((byte) (movable ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InstalledPackageInfo> CREATOR = new Creator<InstalledPackageInfo>() {
        @Override
        public InstalledPackageInfo createFromParcel(Parcel in) {
            return new InstalledPackageInfo(in);
        }

        @Override
        public InstalledPackageInfo[] newArray(int size) {
            return new InstalledPackageInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof InstalledPackageInfo && TextUtils.equals(packageName, ((InstalledPackageInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }

    @Override
    public String toString() {
        return packageName;
    }
}
