package unnamed;

public class AdSettings {
    public static final String showAdMobBannerEnabled = "true";
    public static final String loadAdMobBannerEnabled = "true";
    public static final String appLovinBannerEnabled = "true";
    public static final String facebookBannerEnabled = "true";
}
