/*
 * Banner network switches held as text rather than booleans, so callers compare strings; all four
 * are "true".
 */
package unnamed;

public class AdSettings {
    public static final String showAdMobBannerEnabled = "true";
    public static final String startAppBannerEnabled = "true";
    public static final String appLovinBannerEnabled = "true";
    public static final String facebookBannerEnabled = "true";
}
