/*
 * Requests and immediately shows ads from several ad SDKs (AdMob, AppLovin, Appnext, Facebook
 * Audience Network, StartApp, Unity Ads) through static helpers. Most public show/start entry
 * points call the matching load routine only when PreferenceUtils.isActive returns false;
 * showAppnextInterstitial and displayNativeAd skip that check. Each load routine requests an ad
 * and displays it from the SDK's load callback or right away, so no caller keeps an ad for later.
 * The AdMob path alone keeps state, the shared static admobInterstitial field. A string argument
 * containing "Firebase" picks ids from AdIds, while any other value reads ids from AdConfig
 * settings.
 */
package com.valbeno.in.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.AppnextAdCreativeType;
import com.valbeno.in.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdIds;
import unnamed.AdUnitConfig;

public class AdHelper {
    public static final String adUnitId = "";
    /**
     * Holds the AdMob interstitial from the latest successful load in either branch of
     * loadAdmobInterstitial; it is static, so every activity shares one slot and a newer load
     * replaces it.
     */
    public static InterstitialAd admobInterstitial;


    /**
     * Passes the literal "Firebase" so loadAdmobInterstitial takes the AdIds branch rather than
     * reading AdConfig.
     */
    public static void showInterstitial(Activity activity) {

        if (!PreferenceUtils.isActive(activity)) {
            loadAdmobInterstitial("Firebase", activity);
        }
    }

    /**
     * Loading and showing happen together in loadAppLovinAd, and only when
     * PreferenceUtils.isActive returns false.
     */
    public static void showAppLovinAd(Context context) {

        if (!PreferenceUtils.isActive(context)) {
            loadAppLovinAd(context);
        }
    }

    /**
     * Unlike the other entry points, this one has no preference check. It calls loadAd and showAd
     * before the callbacks are set, then a load callback calls showAd again and an error callback
     * requests the ad once more.
     */
    public static void showAppnextInterstitial(Activity activity) {
        final Interstitial appnextInterstitial = new Interstitial(activity, "");
        appnextInterstitial.loadAd();
        appnextInterstitial.showAd();
        appnextInterstitial.setOnAdLoadedCallback((s, appnextAdCreativeType) -> {
            onAppnextAdLoaded(appnextInterstitial, s, appnextAdCreativeType);
        });
        appnextInterstitial.setOnAdErrorCallback(s -> onAppnextAdError(appnextInterstitial, s));
    }

    /**
     * Delegates to playUnityAd only when PreferenceUtils.isActive is false; the context must be an
     * Activity because playUnityAd casts it.
     */
    public static void showUnityAd(Context context) {
        if (!PreferenceUtils.isActive(context)) {
            playUnityAd(context);
        }

    }


    public static void displayNativeAd(Context context, NativeAd ad, NativeAdLayout layout) {
        populateNativeAd(context, ad, layout);

    }

    /**
     * Builds a fresh ad view from fan_native_ad_layout, fills it from the loaded NativeAd, then
     * registers it so the SDK tracks clicks and impressions on it.
     */
    private static void populateNativeAd(Context context, NativeAd nativeAd, NativeAdLayout nativeAdLayout) {
        // Detaches the ad from any views it was bound to earlier, before
        // registerViewForInteraction binds it to the newly inflated ones.
        nativeAd.unregisterView();

        // A fresh layout serves as inflation root and ad options host; the inflated view goes into the given layout.
        NativeAdLayout adLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fan_native_ad_layout, adLayout, false);
        // The inflated view is appended to the caller's layout without clearing it, so calling
        // this twice with the same layout leaves two ad views in it.
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        // Clearing first keeps exactly one options view in the container, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);

        // The title view shows the advertiser name, not a separate headline.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        nativeAdBody.setText(nativeAd.getAdBodyText());

        // Only the title and the call-to-action button are passed as clickable; the media and icon
        // views are handed to the SDK through their own parameters.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }


    private static void onAppnextAdLoaded(Interstitial interstitialAd, String s, AppnextAdCreativeType appnextAdCreativeType) {
        interstitialAd.showAd();
    }

    private static void onAppnextAdError(Interstitial interstitialAd, String s) {
        interstitialAd.loadAd();
    }


    /**
     * adType.contains is a substring test, so any string that includes "Firebase" selects
     * AdIds.admobInterstitialId and everything else reads the id from AdConfig. In both branches
     * the ad is shown from onAdLoaded using the captured activity, so that activity is still used
     * if the callback arrives after it is gone.
     */
    public static void loadAdmobInterstitial(String adType, final Activity activity) {
        if (adType.contains("Firebase")) {

            final AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity,
                    AdIds.admobInterstitialId,
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clearing the field on failure means a failed load leaves no earlier
                            // ad behind in it.
                            admobInterstitial = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            admobInterstitial = interstitialAd;
                            // Only this branch installs a full-screen callback, so here the field
                            // is reset to null once the ad is dismissed or fails to show.
                            admobInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    admobInterstitial = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    admobInterstitial = null;
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                }
                            });

                            // Shown at once after loading, so the field is just a handle to the ad
                            // currently on screen.
                            admobInterstitial.show(activity);
                        }
                    });
        } else {

            // The AdConfig settings are read afresh on every call rather than cached.
            final AdUnitConfig adUnitConfig = new AdConfig(activity).getSettings().getAdUnits();
            final AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(activity,
                    adUnitConfig.getAdmobInterstitialId(),
                    adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            admobInterstitial = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);
                            admobInterstitial = interstitialAd;
                            // This branch sets no full-screen callback, so the field keeps
                            // pointing at the shown ad after it is dismissed, until the next load
                            // replaces it.
                            admobInterstitial.show(activity);
                        }
                    });
        }
    }

    /**
     * Creates an interstitial dialog bound to the AppLovinSdk instance for this context and calls
     * show right after attaching the listener; neither listener method acts on the result.
     */
    public static void loadAppLovinAd(final Context context) {
        final AppLovinInterstitialAdDialog interstitialAdDialog = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(context), context);
        interstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        interstitialAdDialog.show();
    }

    /**
     * Builds a Facebook interstitial for the given placement and shows it from onAdLoaded; the
     * listener's other callbacks take no action.
     */
    public static void loadFacebookInterstitial(String facebookPlacementID, Context context) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, facebookPlacementID);
        final InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    /**
     * The native ad is loaded here and only rendered into nativeAdLayout once onAdLoaded fires for
     * this same object.
     */
    public static void loadFacebookNativeAd(String facebookPlacementID, Context context, NativeAdLayout nativeAdLayout) {
        final NativeAd nativeAd = new NativeAd(context, facebookPlacementID);
        final NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
                adError.getErrorMessage();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Compares by reference, so a callback carrying any other Ad instance is ignored
                // and nothing is rendered.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }

                displayNativeAd(context, nativeAd, nativeAdLayout);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };

        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }

    /**
     * Same "Firebase" substring test as the AdMob path decides whether the StartApp id comes from
     * AdIds or from AdConfig. After initialising, it disables the splash ad, loads in AUTOMATIC
     * mode, and shows the ad as soon as it is received; a failed load takes no action.
     */
    public static void initStartApp(String startAppId, Context context) {
        if (startAppId.contains("Firebase")) {
            StartAppSDK.init(context, AdIds.startAppId, false);


        } else {
            StartAppSDK.init(context, new AdConfig(context).getSettings().getAdUnits().getStartAppId(), false);
        }

        final StartAppAd startAppAd = new StartAppAd(context);
        StartAppAd.disableSplash();

        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                startAppAd.showAd();
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {

            }
        });
    }

    /**
     * Adds another listener to UnityAds on every call; none of its methods act on events. The
     * context is cast to Activity, so passing any other Context throws ClassCastException.
     */
    public static void playUnityAd(Context context) {

        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
            }

            @Override
            public void onUnityAdsStart(String placementId) {
            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            }
        });

        UnityAds.load("video");

        // Three cases: a ready placement is shown at once; an initialised SDK gets one more load
        // and is checked once again; an uninitialised SDK is only initialised, so nothing is shown
        // by this call.
        if (UnityAds.isReady("video")) {
            UnityAds.show((Activity) context, "video");
        } else if (UnityAds.isInitialized()) {
            UnityAds.load("video");

            if (UnityAds.isReady("video")) {
                UnityAds.show((Activity) context, "video");
            }
        } else {
            UnityAds.initialize((Activity) context, "", false);
        }
    }

    public static void showFacebookInterstitial(Context context) {

        // The placement id always comes from AdIds here, never from AdConfig.
        String facebookPlacementID = AdIds.facebookInterstitialId;
        if (!PreferenceUtils.isActive(context)) {
            loadFacebookInterstitial(facebookPlacementID, context);
        }

    }

    public static void showFacebookNativeAd(Context context, NativeAdLayout nativeAdLayout) {
        // As with the interstitial, the native placement id is read from AdIds, and the caller's
        // layout receives the ad only after it loads.
        String facebookPlacementID = AdIds.facebookNativeId;
        if (!PreferenceUtils.isActive(context)) {
            loadFacebookNativeAd(facebookPlacementID, context, nativeAdLayout);
        }
    }

    public static void startStartAppAds(Context context) {


        if (!PreferenceUtils.isActive(context)) {
            // Passes "Firebase" so initStartApp uses AdIds.startAppId; each call re-runs
            // initialisation and loads and shows a new ad.
            initStartApp("Firebase", context);
        }

    }
}
