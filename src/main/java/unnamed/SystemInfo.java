/*
 * Single shared instance that reports the default locale's country code, read afresh into a new
 * Region object on every call.
 */
package unnamed;

import java.util.Locale;

public class SystemInfo {
    private static final SystemInfo instance = new SystemInfo();

    public static SystemInfo getInstance() {
        return instance;
    }

    public Region getRegion() {
        Region region = new Region();
        region.countryCode = Locale.getDefault().getCountry();
        return region;
    }

    public static class Region {
        public String countryCode;
    }
}
