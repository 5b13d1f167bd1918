/*
 * Plain holder for one native ad's display fields (titles, texts, image and icon URLs, rating,
 * call to action, advertiser and download flag), plus the platform's own ad object kept as Object.
 * Setters store values as given and getters return them, with no checks. Fields that are never set
 * stay null, 0.0 or false.
 */
package com.ralsadex.mediator.iadapter;

import java.util.List;

public class HawkNativeAd {

    /**
     * Public key names that nothing in this class reads; placementid is all lower case, so any
     * lookup must match that spelling exactly.
     */
    public static final String KEY_DEVICE_IDS = "deviceIds";
    public static final String KEY_PLACEMENT_ID = "placementid";

    private String mAdSubTitle;
    private String mAdTypeName;
    private String mAdCoverImageUrl;
    private String mAdIconUrl;
    private double mAdStarRate;
    private String mAdTitle;
    private String mAdDescription;
    private String mAdvertiser;
    /**
     * The list is kept by reference: setAdImages stores the caller's list and getAdImages returns
     * that same list, so later changes made by either side are shared.
     */
    private List<String> mAdImages;
    private String mAdSocialContext;
    private String mCallToAction;
    /**
     * Untyped slot for the platform SDK's ad object; callers must cast it to whatever type the
     * loading adapter stored there.
     */
    private Object mAdObject;
    private boolean mIsDownloadApp;

    public HawkNativeAd() {
    }

    /**
     * Its setter is setCallToAction, not setAdCallToAction.
     */
    public String getAdCallToAction() {
        return mCallToAction;
    }

    public String getAdCoverImageUrl() {
        return mAdCoverImageUrl;
    }

    public String getAdDescription() {
        return mAdDescription;
    }

    public String getAdIconUrl() {
        return mAdIconUrl;
    }

    public List<String> getAdImages() {
        return mAdImages;
    }

    public Object getAdObject() {
        return mAdObject;
    }

    public String getAdSocialContext() {
        return mAdSocialContext;
    }

    /**
     * Returns 0.0 when no rating was set, which cannot be told apart from a real zero rating.
     */
    public double getAdStarRate() {
        return mAdStarRate;
    }

    public String getAdSubTitle() {
        return mAdSubTitle;
    }

    public String getAdTitle() {
        return mAdTitle;
    }

    public String getAdTypeName() {
        return mAdTypeName;
    }

    public String getAdvertiser() {
        return mAdvertiser;
    }

    public boolean isDownloadApp() {
        return mIsDownloadApp;
    }

    public void setAdCoverImageUrl(String adCoverImageUrl) {
        mAdCoverImageUrl = adCoverImageUrl;
    }

    public void setAdDescription(String adDescription) {
        mAdDescription = adDescription;
    }

    public void setAdIconUrl(String adIconUrl) {
        mAdIconUrl = adIconUrl;
    }

    public void setAdImages(List<String> adImages) {
        mAdImages = adImages;
    }

    public void setAdObject(Object adObject) {
        mAdObject = adObject;
    }

    public void setAdSocialContext(String adSocialContext) {
        mAdSocialContext = adSocialContext;
    }

    public void setAdStarRate(double adStarRate) {
        mAdStarRate = adStarRate;
    }

    public void setAdSubTitle(String adSubTitle) {
        mAdSubTitle = adSubTitle;
    }

    public void setAdTitle(String adTitle) {
        mAdTitle = adTitle;
    }

    public void setAdTypeName(String adTypeName) {
        mAdTypeName = adTypeName;
    }

    public void setAdvertiser(String advertiser) {
        mAdvertiser = advertiser;
    }

    public void setCallToAction(String callToAction) {
        mCallToAction = callToAction;
    }

    public void setIsDownloadApp(boolean isDownloadApp) {
        mIsDownloadApp = isDownloadApp;
    }
}
