/*
 * Compile-time ad unit ids for interstitial and native ads; startAppId is the same value as
 * AdDefaults.startAppAppId.
 */
package unnamed;

public class AdIds {
    public static final String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";
    public static final String startAppId = AdDefaults.startAppAppId;
    public static final String facebookInterstitialId = "YOUR_PLACEMENT_ID";
    public static final String facebookNativeId = "YOUR_PLACEMENT_ID";
}
