// Stand-in for StartApp's full-screen ad: a load answers as loaded, a show shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public boolean loadAd(AdMode adMode, AdEventListener listener) {
        listener.onReceiveAd(this);
        return true;
    }

    public boolean showAd() {
        return false;
    }
}
