/*
 * Ad unit ids from the ad config answer, filled in by Gson; any field missing from the JSON stays
 * null.
 */
package unnamed;

public class AdUnitConfig {
    private String adMobBannerId;
    private String admobInterstitialId;
    private String startAppId;

    public String getAdMobBannerId() {
        return adMobBannerId;
    }

    public String getAdmobInterstitialId() {
        return admobInterstitialId;
    }

    public String getStartAppId() {
        return startAppId;
    }
}
