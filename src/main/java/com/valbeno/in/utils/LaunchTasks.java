package com.valbeno.in.utils;

import android.app.Activity;

// The app's start-up ads, one task each, as the app settings switch them on.
public class LaunchTasks {

    /**
     * No setting is checked here; each method only shows its ad through AdHelper.
     */
    public static void runStartupTask(Activity activity) {
        AdHelper.showInterstitial(activity);
    }

    public static void runSecondaryTask(Activity activity) {
        AdHelper.showAppLovinAd(activity);
    }

    public static void runOptionalTask(Activity activity) {
        AdHelper.showUnityAd(activity);
    }
}
