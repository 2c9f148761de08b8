/*
 * Builds banner ads from AdMob, Facebook, StartApp and AppLovin and adds each to a caller-supplied
 * RelativeLayout. Each show method checks PreferenceUtils.isActive and, only when it returns
 * false, calls the matching load method. The AdMob and StartApp show methods pass the "Firebase"
 * marker so the ids from AdDefaults are used. Any other id makes those two load methods read their
 * id from AdConfig instead.
 */
package com.valbeno.in.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import unnamed.AdDefaults;
import unnamed.AdConfig;

public class AdBanners {

    /**
     * Does nothing when PreferenceUtils.isActive returns true, so the layout stays empty.
     */
    public static void showAdMobBanner(Context context, RelativeLayout adLayout){

        if (!PreferenceUtils.isActive(context)){
            loadAdMobBanner("Firebase", context, adLayout);
        }
    }

    /**
     * The Facebook placement id comes straight from AdDefaults, with no "Firebase" marker step.
     */
    public static void showFacebookBanner(Context context, RelativeLayout adLayout){

        String adId = AdDefaults.facebookBannerId;
        if (!PreferenceUtils.isActive(context)){
            loadFacebookBanner(adId, context, adLayout);
        }
    }
    public static void showStartAppBanner(Context context, RelativeLayout adLayout){

        if (!PreferenceUtils.isActive(context)){
            loadStartAppBanner("Firebase", context, adLayout);
        }
    }

    /**
     * Has no isActive check and no id parameter, so the caller decides whether the banner appears.
     */
    public static void loadAppLovinBanner(Context context, RelativeLayout relativeLayout){
        AppLovinAdView adView = new AppLovinAdView(AppLovinAdSize.BANNER, context);
        adView.loadNextAd();
        relativeLayout.addView(adView);
    }

    /**
     * adId is only tested for the substring: "myFirebaseUnit" also picks the default, and any
     * other string uses the AdConfig value, never adId itself.
     */
    public static void loadAdMobBanner(String adId, Context context, RelativeLayout adLayout){

        BaseAdView mAdview = new AdView(context);
        // "Firebase" selects the built-in unit id instead of the configured one
        if (adId.contains("Firebase")){
            mAdview.setAdUnitId(AdDefaults.adMobBannerId);
        } else{
            AdConfig adConfig = new AdConfig(context);
            mAdview.setAdUnitId(adConfig.getSettings().getAdUnits().getAdMobBannerId());
        }
        // Unit id and size are both set before loadAd.
        mAdview.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdview.loadAd(adRequest);
        adLayout.addView(mAdview);
    }

    public static void loadFacebookBanner(String adId, Context context, RelativeLayout adLayout){

        // Unlike the AdMob path, adId is used directly as the placement id.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, adId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adLayout.addView(adView);
        adView.loadAd();
    }

    public static void loadStartAppBanner(String adId, Context context, RelativeLayout adLayout){

        // "Firebase" selects the built-in app id instead of the configured one
        if (adId.contains("Firebase")){
            // The SDK is initialised before any Banner is constructed below.
            StartAppSDK.init(context, AdDefaults.startAppAppId,false);
        } else{
            AdConfig adConfig = new AdConfig(context);

            StartAppSDK.init(context, adConfig.getSettings().getAdUnits().getStartAppId(),false);
        }

        final Banner banner = new Banner(context);

        StartAppAd.disableSplash();
        // Only this Banner is attached to adLayout; its onReceiveAd calls loadAd on the separate
        // banner created above.
        adLayout.addView(new Banner(context, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                banner.loadAd();
            }

            @Override
            public void onFailedToReceiveAd(View view) {
            }

            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
            }

        }));
    }
}
