// Stand-in for AppLovin's interstitial: a show answers its load listener as loaded and shows nothing.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

/**
 * Its show only calls adReceived and displays nothing, whereas AppLovin's show displays an
 * interstitial ad.
 */
public class AppLovinInterstitialAd {

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            private AppLovinAdLoadListener listener;

            @Override
            public void setAdLoadListener(AppLovinAdLoadListener listener) {
                this.listener = listener;
            }

            @Override
            public void show() {
                if (listener != null) {
                    listener.adReceived(new AppLovinAd() {
                    });
                }
            }
        };
    }
}
