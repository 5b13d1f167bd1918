/*
 * Holds a package name, its last-used time and its use count, which are fixed at construction. It
 * can be written to and read from a Parcel, which is how IUsedMoniterService sends a list of them
 * across processes.
 */
package com.ralrobex.spaceplus.appmgr.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How recently and how often one app was used.
 */
public class AppUsedFreqInfo implements Parcelable {
    private String packageName;
    private long lastUsedTime;
    private int usedCount;

    public AppUsedFreqInfo(String packageName, long lastUsedTime, int usedCount) {
        this.packageName = packageName;
        this.lastUsedTime = lastUsedTime;
        this.usedCount = usedCount;
    }

    /**
     * The fields are read in the same order writeToParcel writes them; the two methods must change
     * together, or values land in the wrong fields.
     */
    protected AppUsedFreqInfo(Parcel in) {
        packageName = in.readString();
        lastUsedTime = in.readLong();
        usedCount = in.readInt();
    }

    public String getPackageName() {
        return packageName;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public int getUsedCount() {
        return usedCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeLong(lastUsedTime);
        dest.writeInt(usedCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * readTypedList on the receiving side uses CREATOR to rebuild each item of the list.
     */
    public static final Creator<AppUsedFreqInfo> CREATOR = new Creator<AppUsedFreqInfo>() {
        @Override
        public AppUsedFreqInfo createFromParcel(Parcel in) {
            return new AppUsedFreqInfo(in);
        }

        @Override
        public AppUsedFreqInfo[] newArray(int size) {
            return new AppUsedFreqInfo[size];
        }
    };
}
