/*
 * Checks the ad helpers on a plain Activity. The banner is added for a user without an active
 * subscription and skipped for one with it. The AdMob banner's unit id comes from AdDefaults or
 * from the saved ConfigResponse, depending on the source name. The native ad fills the named views
 * of its layout, and a loaded interstitial stays in a static field until it is dismissed.
 * Subscription status and config are written through AdConfig before a helper runs, and that
 * stored data decides what the helper does.
 */
package com.valbeno.in.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.valbeno.in.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActiveStatus;
import unnamed.AdConfig;
import unnamed.AdDefaults;
import unnamed.ConfigResponse;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void bannerLandsForUnpaidUserAndNoneWithActiveSubscription() {
        RelativeLayout unpaid = new RelativeLayout(activity);
        // With nothing stored the user counts as unpaid, so one banner view is added.
        AdBanners.showAdMobBanner(activity, unpaid);
        assertEquals(1, unpaid.getChildCount());

        // An ActiveStatus parsed with status "active" makes the next call add nothing.
        new AdConfig(activity).insertActiveStatusData(
                new Gson().fromJson("{\"status\":\"active\"}", ActiveStatus.class));
        RelativeLayout paid = new RelativeLayout(activity);
        AdBanners.showAdMobBanner(activity, paid);
        assertEquals(0, paid.getChildCount());
    }

    @Test
    public void adMobBannerTakesBuiltInOrConfiguredUnitId() {
        new AdConfig(activity).save(new Gson().fromJson(
                "{\"adUnits\":{\"adMobBannerId\":\"configured-unit\"}}", ConfigResponse.class));
        RelativeLayout layout = new RelativeLayout(activity);
        // Both calls add to the same layout. Child 0 is the "Firebase" banner, which uses the
        // built-in id, and child 1 is the "Config" banner, which uses the saved "configured-unit".
        AdBanners.loadAdMobBanner("Firebase", activity, layout);
        AdBanners.loadAdMobBanner("Config", activity, layout);

        assertEquals(AdDefaults.adMobBannerId, ((AdView) layout.getChildAt(0)).getAdUnitId());
        assertEquals("configured-unit", ((AdView) layout.getChildAt(1)).getAdUnitId());
    }

    @Test
    public void nativeAdFillsTheLayoutsViews() {
        NativeAdLayout layout = new NativeAdLayout(activity);
        AdHelper.showFacebookNativeAd(activity, layout);

        // A second NativeAd is built only to read the expected texts. The comparison holds only if
        // every NativeAd gives the same texts whatever id it is given.
        NativeAd ad = new NativeAd(activity, "any");
        assertEquals(ad.getAdvertiserName(), ((TextView) layout.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals(ad.getSponsoredTranslation(), ((TextView) layout.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        assertEquals(ad.getAdBodyText(), ((TextView) layout.findViewById(R.id.native_ad_body)).getText().toString());
        assertEquals(ad.getAdCallToAction(), ((Button) layout.findViewById(R.id.native_ad_call_to_action)).getText().toString());
        // One child, the ad-choices view added by the helper.
        assertEquals(1, ((ViewGroup) layout.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void loadedAdmobInterstitialIsKeptAndClearedOnDismiss() {
        // The field is checked without idling, so loading must complete within this call.
        AdHelper.showInterstitial(activity);
        assertNotNull(AdHelper.admobInterstitial);

        // Calls the callback the helper set on the ad, as a dismissal would. The helper must clear
        // the static field there.
        AdHelper.admobInterstitial.getFullScreenContentCallback().onAdDismissedFullScreenContent();
        assertNull(AdHelper.admobInterstitial);
    }
}
