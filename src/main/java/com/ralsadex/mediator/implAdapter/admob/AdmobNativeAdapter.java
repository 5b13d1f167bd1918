/*
 * Loads one Google Mobile Ads native ad, either an app-install or a content ad, and hands it to
 * the mediator through the HawkNativeAdapter base class's notify methods. loadNativeAd stores the
 * application context and the first extras bundle, then loadAd builds an AdLoader that calls back
 * into this class's format listeners on success and into an inner AdListener for failures and
 * opens. A successful load keeps the SDK ad object, maps its assets into a HawkNativeAd, and only
 * then notifies the base class, so getHawkNativeAd and registerViewForInteraction see the new ad.
 * Failures and clicks also pass through the base class.
 */
package com.ralsadex.mediator.implAdapter.admob;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.ralsadex.mediator.HawkAdPlatform;
import com.ralsadex.mediator.iadapter.AdAdapter;
import com.ralsadex.mediator.iadapter.HawkNativeAd;
import com.ralsadex.mediator.iadapter.HawkNativeAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdmobNativeAdapter extends HawkNativeAdapter
        implements NativeAppInstallAd.OnAppInstallAdLoadedListener,
        NativeContentAd.OnContentAdLoadedListener,
        AdAdapter {
    private Context mContext;
    /**
     * Extras key for a boolean; when true the SDK returns image asset URLs instead of downloading
     * the images, and it reads as false when absent.
     */
    public static final String ISIMGURLMODE = "isImgUrlMode";
    private NativeAd mNativeAd;
    private HawkNativeAd mHawkNativeAd;
    private Bundle mExtras;

    @Override
    public void loadNativeAd(Context context, Bundle extras) {
        // Only the application context is kept; with a null context the previous value, possibly
        // null, stays.
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        // Extras are captured once: later calls reuse the first bundle and ignore the new one, so
        // the placement id cannot change on this instance.
        if (mExtras == null) {
            mExtras = extras;
        }
        loadAd();
    }

    public void loadAd() {

        // The unit id comes from the placementid key, not the ad_unit key used by AdmobAdapter.
        String unitId = mExtras.getString("placementid");

        boolean isImgUrlMode = mExtras.getBoolean(ISIMGURLMODE);
        AdLoader adLoader =
                new AdLoader.Builder(mContext, unitId)
                        .forAppInstallAd((NativeAppInstallAd.OnAppInstallAdLoadedListener) this)
                        .forContentAd((NativeContentAd.OnContentAdLoadedListener) this)
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdClosed() {

                                        super.onAdClosed();
                                    }

                                    @Override
                                    // Called if the ad failed to load.
                                    public void onAdFailedToLoad(int errorCode) {
                                        // Routed through this class's override, which passes on
                                        // only codes 0 through 3.
                                        notifyNativeAdFailed(errorCode);
                                    }

                                    @Override
                                    // Called when an ad leaves the application (e.g., to go to the browser).
                                    public void onAdLeftApplication() {
                                        super.onAdLeftApplication();
                                    }

                                    @Override
                                    // Reported to the mediator as a click.
                                    public void onAdOpened() {
                                        notifyNativeAdClick(AdmobNativeAdapter.this);
                                    }

                                    @Override
                                    // Called when an ad is loaded and ready to be displayed.
                                    public void onAdLoaded() {

                                    }

                                })
                        .withNativeAdOptions(new NativeAdOptions.Builder().setReturnUrlsForImageAssets(isImgUrlMode).build())
                        .build();

        // Every native request registers the same fixed test device and carries no targeting from
        // a mediator request.
        AdRequest hawkRequest = new AdRequest.Builder().addTestDevice( "BF343426611A26DB63B9E242C75AA077").build();

        adLoader.loadAd(hawkRequest);
    }

    @Override
    public int getSdkType() {
        return HawkAdPlatform.PlatForms.ADMOB.id;
    }

    /**
     * Both branches copy headline and body as strings and turn each image into its URI string; the
     * image list is set only when non-empty, and the icon URL only when the asset and its URI
     * exist.
     */
    private HawkNativeAd setUpDataToHawkNativeAd(
            NativeAd admobNativeAd) {
        HawkNativeAd hawkNativeAd = new HawkNativeAd();

        // Content ads use the logo as icon, supply an advertiser, are marked as not an app
        // download, and have no rating, so 0 is used.
        if (admobNativeAd instanceof NativeContentAd) {
            NativeContentAd mAppInstallAd = (NativeContentAd) admobNativeAd;

            hawkNativeAd.setAdTitle(mAppInstallAd.getHeadline().toString());
            hawkNativeAd.setAdDescription(mAppInstallAd.getBody().toString());

            if (mAppInstallAd.getImages() != null && mAppInstallAd.getImages().size() > 0) {
                List<String> msgs = new ArrayList<>();
                for (NativeAd.Image mbb : mAppInstallAd.getImages()){
                    msgs.add(mbb.getUri().toString());
                }

                hawkNativeAd.setAdImages(msgs);
            }

            if (mAppInstallAd.getLogo() != null && mAppInstallAd.getLogo().getUri() != null) {
                hawkNativeAd.setAdIconUrl(mAppInstallAd.getLogo().getUri().toString());
            }
            hawkNativeAd.setAdvertiser(mAppInstallAd.getAdvertiser().toString());
            hawkNativeAd.setCallToAction(mAppInstallAd.getCallToAction().toString());
            hawkNativeAd.setIsDownloadApp(false);
            hawkNativeAd.setAdStarRate(0);

        } else if (admobNativeAd instanceof NativeAppInstallAd) {
            NativeAppInstallAd mAppInstallAd = (NativeAppInstallAd) admobNativeAd;

            hawkNativeAd.setAdTitle(mAppInstallAd.getHeadline().toString());
            hawkNativeAd.setAdDescription(mAppInstallAd.getBody().toString());
            if (mAppInstallAd.getImages() != null && mAppInstallAd.getImages().size() > 0) {
                List<String> msgs = new ArrayList<>();
                for (NativeAd.Image mbb : mAppInstallAd.getImages()){
                    msgs.add(mbb.getUri().toString());
                }

                hawkNativeAd.setAdImages(msgs);
            }
            if (mAppInstallAd.getIcon() != null && mAppInstallAd.getIcon().getUri() != null) {
                hawkNativeAd.setAdIconUrl(mAppInstallAd.getIcon().getUri().toString());
            }

            String.valueOf(mAppInstallAd.getPrice());
            String.valueOf(mAppInstallAd.getStore());
            hawkNativeAd.setCallToAction(mAppInstallAd.getCallToAction().toString());
            hawkNativeAd.setIsDownloadApp(true);
            // Any exception while reading or setting the rating falls back to 0.
            try {
                hawkNativeAd.setAdStarRate(mAppInstallAd.getStarRating());
            } catch (Exception e) {
                hawkNativeAd.setAdStarRate(0);
            }
        }
        // Both ad kinds share this type name and keep the SDK object for later view binding; an ad
        // of neither kind yields an object with only these two fields set.
        hawkNativeAd.setAdTypeName("ab");
        hawkNativeAd.setAdObject(admobNativeAd);
        return hawkNativeAd;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
        // The ad object is stored before notifying so listeners reacting to the load already see
        // it through getHawkNativeAd.
        mNativeAd = appInstallAd;
        mHawkNativeAd = setUpDataToHawkNativeAd(mNativeAd);
        notifyNativeAdLoaded();
    }

    @Override
    public void onContentAdLoaded(NativeContentAd appContentAd) {
        mNativeAd = appContentAd;
        mHawkNativeAd = setUpDataToHawkNativeAd(mNativeAd);
        notifyNativeAdLoaded();
    }

    @Override
    protected void notifyNativeAdFailed(int errorCode) {
        // Codes 0 to 3 go to the base class unchanged; any other code is dropped without
        // notification.
        switch (errorCode) {
            case 0:
                super.notifyNativeAdFailed(0);
                break;
            case 1:
                super.notifyNativeAdFailed(1);
                break;
            case 2:
                super.notifyNativeAdFailed(2);
                break;
            case 3:
                super.notifyNativeAdFailed(3);
                break;
        }
    }


    @Override
    public boolean registerViewForInteraction(View view) {
        // The ad is bound only when the view class matches the ad kind, for example a
        // NativeContentAdView with a NativeContentAd; the method returns true in every case.
        if (view instanceof NativeContentAdView && mNativeAd instanceof NativeContentAd) {
            ((NativeContentAdView) view)
                    .setNativeAd(mNativeAd);
        } else if (view instanceof NativeAppInstallAdView && mNativeAd instanceof NativeAppInstallAd) {
            ((NativeAppInstallAdView) view)
                    .setNativeAd(mNativeAd);
        }
        return true;
    }

    @Override
    public void unregisterView() {
    }

    @Override
    public Object getHawkNativeAd() {
        // Returns the raw SDK ad object, which is null before the first successful load.
        return mNativeAd;
    }

    @Override
    public HawkAdPlatform.NativePlatForms getPlatForm() {
        return HawkAdPlatform.NativePlatForms.ADMOB;
    }

    /**
     * These lifecycle hooks, like unregisterView, leave all state untouched for native ads.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
