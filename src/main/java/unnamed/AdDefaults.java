/*
 * Fixed fallback ad unit ids; AdIds reuses startAppAppId from here.
 */
package unnamed;

public class AdDefaults {
    public static final String facebookBannerId = "YOUR_PLACEMENT_ID";
    public static final String adMobBannerId = "ca-app-pub-3940256099942544/6300978111";
    public static final String startAppAppId = "YOUR_STARTAPP_APP_ID";
}
