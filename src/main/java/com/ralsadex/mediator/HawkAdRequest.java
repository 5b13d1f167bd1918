/*
 * Holds the settings of one ad request for adapters to read: the adapter class and its extra
 * Bundle, test devices, targeting data such as birthday, gender, location and content URL, and
 * server parameters. Most setters and getters store and return fields directly. setTestDevice
 * appends to the test-device list, and getAgeInYears derives an age from the birthday. Only
 * addTestDevice and setImgUrlMode return the request for chaining.
 */
package com.ralsadex.mediator;

import android.location.Location;
import android.os.Bundle;

import com.ralsadex.mediator.iadapter.AdAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HawkAdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    /**
     * Set together with extraBundle by addNetWork and null until then.
     */
    private Class<? extends AdAdapter> mClazz;
    private Bundle extraBundle;

    private String testDeviceId;
    private boolean isTesting;
    private List<String> testDeviceIds;
    public String testDevice;

    private Date mBirthday;
    private boolean mIsDesignedForFamilies;
    private Gender mGender;
    private String mContentUrl;
    private Location mLocation;


    private String mRequestAgent;
    private Bundle mServerParmer;

    private boolean isImgUrlMode = false;

    public enum Gender {
        UNKNOWN, MALE, FEMALE
    }

    public HawkAdRequest() {
        // The list is created here so both test-device methods can append to it without a null
        // check.
        testDeviceIds = new ArrayList<>();
    }

    /**
     * A later call replaces both the adapter class and its bundle, so only one network is kept.
     */
    public void addNetWork(Class<? extends AdAdapter> badAdAdapterClass, Bundle bundle) {
        this.mClazz = badAdAdapterClass;
        this.extraBundle = bundle;
    }

    /**
     * Duplicates are not filtered, and setTestDevice appends to the same list.
     */
    public HawkAdRequest addTestDevice(String deviceId) {
        this.testDeviceIds.add(deviceId);
        return this;
    }

    public Class<? extends AdAdapter> getAdapterClazz() {
        return mClazz;
    }

    /**
     * 计算年龄
     */
    public Integer getAgeInYears() {
        Integer age;
        // Returns null when no birthday has been set.
        if (mBirthday == null) {
            age = null;
        } else {
            Calendar now = Calendar.getInstance();
            Calendar dob = Calendar.getInstance();
            dob.setTime(mBirthday);
            age = now.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
            // Subtracts one when this year's birthday has not come yet: born on day 15 of a month
            // and checked on day 14 of that month 24 years later gives 24 - 1 = 23.
            if (now.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                    || (now.get(Calendar.MONTH) == dob.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < dob
                    .get(Calendar.DAY_OF_MONTH))) {
                age--;
            }
        }
        return age;
    }

    public Date getBirthday() {
        return mBirthday;
    }

    public String getContentUrl() {
        return mContentUrl;
    }


    public Bundle getExtraBundle() {
        return extraBundle;
    }

    public Gender getGender() {
        return mGender;
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getRequestAgent() {
        return mRequestAgent;
    }

    public Bundle getServerParmer() {
        return mServerParmer;
    }

    /**
     * Returns the live list, so changes the caller makes show up in the request.
     */
    public List<String> getTestDevices() {
        return testDeviceIds;
    }

    public boolean isDesignedForFamilies() {
        return mIsDesignedForFamilies;
    }

    public boolean isImgUrlMode() {
        return isImgUrlMode;
    }

    public boolean isTesting() {
        return isTesting;
    }

    public void setBirthday(Date mBirthday) {
        this.mBirthday = mBirthday;
    }

    public void setContentUrl(String mContentUrl) {
        this.mContentUrl = mContentUrl;
    }

    public void setDesignedForFamilies(boolean mIsDesignedForFamilies) {
        this.mIsDesignedForFamilies = mIsDesignedForFamilies;
    }

    public void setGender(Gender mGener) {
        this.mGender = mGener;
    }

    public HawkAdRequest setImgUrlMode(boolean imgUrlMode) {
        isImgUrlMode = imgUrlMode;
        return this;
    }

    public void setLocation(Location mLocation) {
        this.mLocation = mLocation;
    }

    public void setRequestAgent(String mRequestAgent) {
        this.mRequestAgent = mRequestAgent;
    }

    public void setServerParmer(Bundle mServerParmer) {
        this.mServerParmer = mServerParmer;
    }

    public void setTestDevice(String deviceId) {
        this.testDeviceIds.add(deviceId);
    }

    public void setTesting(boolean testing) {
        isTesting = testing;
    }

    /**
     * These are instance fields, not constants, and taggedForChildDirectedTreatment reads only the
     * TRUE one.
     */
    int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;

    /**
     * Returns the TRUE tag value, 1 as initialized, whatever else is set on the request.
     */
    public int taggedForChildDirectedTreatment() {
        return TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE;
    }

}
