// Stand-in for AppLovin's interstitial dialog.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdLoadListener;

public interface AppLovinInterstitialAdDialog {
    void setAdLoadListener(AppLovinAdLoadListener listener);

    void show();
}
