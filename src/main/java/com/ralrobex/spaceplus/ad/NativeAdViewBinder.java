/*
 * Builds a view for one native ad by checking its runtime class. AdMob app-install ads, AdMob
 * content ads and Facebook native ads each have their own layout family, and adId chooses one of
 * two variants. Child views are found by shared ids (title, descrip, action_btn, icon_head,
 * icon_top) and filled with the ad's text, with images loaded through ImageLoader. bind makes a
 * fresh binder per call, so adView and boundAd describe only that call. An unsupported ad class or
 * adId value yields null rather than a view.
 */
package com.ralrobex.spaceplus.ad;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.color.IdRes;
import com.ralrobex.color.LayoutRes;
import com.ralrobex.spaceplus.base.image.ImageLoader;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.formats.NativeAd.Image;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.List;

/**
 * 原生广告类型绑定
 */
public class NativeAdViewBinder {

    /**
     * Used to inflate layouts and, for Facebook ads, to create the AdChoices view.
     */
    protected final Context context;
    /**
     * The view built by the last inflateAndBind; bindFacebookAd reads it from here instead of
     * taking it as a parameter.
     */
    protected View adView;
    /**
     * The last ad passed to inflateAndBind, set even when its class is not supported.
     */
    public Object boundAd;


    /**
     * Returns null when the ad is not NativeAppInstallAd, NativeContentAd or NativeAd, or when
     * adId is neither 1 nor 2.
     */
    public static View bind(Context context, Object nativeAd, int adId) {
        NativeAdViewBinder binder = new NativeAdViewBinder(context);
        return binder.inflateAndBind(nativeAd, adId);
    }


    public NativeAdViewBinder(Context context) {
        this.context = context;
    }

    /**
     * The order of the instanceof checks decides the layout family. For the AdMob types, the
     * inflated root is cast to the matching ad view class, so those layouts need that class as
     * their root or a ClassCastException follows. An unsupported class leaves adView unchanged,
     * which is null for a binder made by bind.
     */
    public View inflateAndBind(Object nativeAdvertisement, int adId) {
        int adType = -1;
        if ((nativeAdvertisement instanceof NativeAppInstallAd)) {
            adType = 1;
            adView = createView(adType, adId);
            bindInstallAd((NativeAppInstallAd) nativeAdvertisement, (NativeAppInstallAdView) adView);
        } else if ((nativeAdvertisement instanceof NativeContentAd)) {
            adType = 2;
            adView = createView(adType, adId);
            bindContentAd((NativeContentAd) nativeAdvertisement, (NativeContentAdView) adView);
        } else if (nativeAdvertisement instanceof NativeAd) {
            adType = 3;
            adView = createView(adType, adId);
            bindFacebookAd((NativeAd) nativeAdvertisement);
        }
        boundAd = nativeAdvertisement;
        return adView;
    }

    /**
     * Type 1 is install, 2 is content and 3 is Facebook; any other value yields null.
     */
    private View createView(int adType, int adId) {
        switch (adType) {
            case 1:
                return inflateInstallView(adId);
            case 2:
                return inflateContentView(adId);
            case 3:
                return inflateFacebookView(adId);
            default:
                return null;
        }
    }

    /**
     * adId 1 and 2 select the two install layouts; any other value returns null, and the bind step
     * then skips filling.
     */
    private View inflateInstallView(int adId) {
        View adView = null;
        switch (adId) {
            case 1:
                adView = View.inflate(context, LayoutRes.result_item_ad1_install, null);
                break;
            case 2:
                adView = View.inflate(context, LayoutRes.result_item_ad2_install, null);
                break;
        }
        return adView;
    }

    /**
     * Uses the same adId mapping as the install layouts, here for content layouts.
     */
    private View inflateContentView(int adId) {
        View adView = null;
        switch (adId) {
            case 1:
                adView = View.inflate(context, LayoutRes.result_item_ad1_content, null);
                break;
            case 2:
                adView = View.inflate(context, LayoutRes.result_item_ad2_content, null);
                break;
        }
        return adView;
    }

    /**
     * Uses the same adId mapping for the Facebook layouts.
     */
    private View inflateFacebookView(int adId) {
        View adView = null;
        switch (adId) {
            case 1:
                adView = View.inflate(context, LayoutRes.result_item_ad1_fb, null);
                break;
            case 2:
                adView = View.inflate(context, LayoutRes.result_item_ad2_fb, null);
                break;
        }
        return adView;
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link NativeContentAd}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private void bindContentAd(NativeContentAd nativeContentAd,
                               NativeContentAdView adView) {

        // A null view means adId matched no layout, so nothing is filled.
        if (adView != null) {
            // Set ad assets.
            adView.setHeadlineView(adView.findViewById(IdRes.title));
            // Each asset view is registered with the ad view before text is set; the casts below
            // require title, descrip and action_btn to be TextViews.
            adView.setImageView(adView.findViewById(IdRes.icon_top));
            adView.setBodyView(adView.findViewById(IdRes.descrip));
            adView.setCallToActionView(adView.findViewById(IdRes.action_btn));
            // The content ad's logo goes into the icon_head slot.
            adView.setLogoView(adView.findViewById(IdRes.icon_head));

            ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
            ((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

            // Only the first image is shown; a null or empty list leaves icon_top as it was laid
            // out.
            List<Image> images = nativeContentAd.getImages();
            if (images != null && images.size() > 0) {
                Image one = images.get(0);
                ImageLoader.getInstance().display((ImageView) adView.getImageView(), one.getUri().toString(), null);
            }
            Image logos = nativeContentAd.getLogo();
            // A null logo leaves icon_head unset.
            if (logos != null) {
                ImageLoader.getInstance().display((ImageView) adView.getLogoView(), logos.getUri().toString(), null);
            }
        }
    }

    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link NativeAppInstallAd}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView             the view to be populated
     */
    private void bindInstallAd(NativeAppInstallAd nativeAppInstallAd,
                               NativeAppInstallAdView adView) {

        // Null when adId matched no install layout.
        if (adView != null) {
            // Set ad assets.
            adView.setHeadlineView(adView.findViewById(IdRes.title));
            adView.setImageView(adView.findViewById(IdRes.icon_top));
            adView.setBodyView(adView.findViewById(IdRes.descrip));
            // The call-to-action is cast to Button below, unlike the content binder's TextView
            // cast, so install layouts need a Button at action_btn.
            adView.setCallToActionView(adView.findViewById(IdRes.action_btn));
            // The install ad's app icon fills icon_head through setIconView.
            adView.setIconView(adView.findViewById(IdRes.icon_head));

            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

            Image iconR = nativeAppInstallAd.getIcon();
            // Without an icon, icon_head stays as it was laid out.
            if (iconR != null) {
                ImageLoader.getInstance().display((ImageView) adView.getIconView(), iconR.getUri().toString(), null);
            }

            List<Image> images = nativeAppInstallAd.getImages();
            // Only the first image is loaded into icon_top.
            if (images != null && images.size() > 0) {
                Image one = images.get(0);
                ImageLoader.getInstance().display((ImageView) adView.getImageView(), one.getUri().toString(), null);
            }
        }

    }

    /**
     * Works on the adView field. The layout needs ImageViews at icon_head and icon_top, TextViews
     * at title and descrip, a Button at action_btn and a LinearLayout at ad_choices_container.
     */
    private void bindFacebookAd(NativeAd nativeAd) {
        if (adView == null) return;

        ImageView nativeAdIcon = (ImageView) adView.findViewById(IdRes.icon_head);
        TextView nativeAdTitle = (TextView) adView.findViewById(IdRes.title);
        ImageView nativeAdMedia = (ImageView) adView.findViewById(IdRes.icon_top);
        TextView nativeAdBody = (TextView) adView.findViewById(IdRes.descrip);
        Button nativeAdCallToAction = (Button) adView.findViewById(IdRes.action_btn);

        // Setting the Text.
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Download and setting the icon.
        NativeAd.Image nativeAdIconRes = nativeAd.getAdIcon();
        if (nativeAdIconRes != null) {
            ImageLoader.getInstance().display(nativeAdIcon, nativeAdIconRes.getUrl(), null);
        }

        // Setting the adView image.
        nativeAdMedia.setEnabled(false);
        // The cover image is loaded only when the ad supplies one; the media view is disabled
        // either way.
        NativeAd.Image nativeAdImageRes = nativeAd.getAdCoverImage();
        if (nativeAdImageRes != null) {
            ImageLoader.getInstance().display(nativeAdMedia, nativeAdImageRes.getUrl(), null);
        }

        // Add the AdChoices badge.
        LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(IdRes.ad_choices_container);
        // A new AdChoices badge is appended to the container each time this view is bound.
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
        adChoicesContainer.addView(adChoicesView);

    }

}
