/*
 * Top-level ad config answer. Both parts start as empty objects, so the getters return non-null
 * values even when the JSON leaves them out.
 */
package unnamed;

public class ConfigResponse {
    private AdUnitConfig adUnits = new AdUnitConfig();
    private AppSettings appConfig = new AppSettings();

    public AdUnitConfig getAdUnits() {
        return adUnits;
    }

    public AppSettings getAppConfig() {
        return appConfig;
    }

    public static class AppSettings {
        private boolean flagSet;
        private boolean flag;

        public boolean isFlagSet() {
            return flagSet;
        }

        public boolean hasFlag() {
            return flag;
        }
    }
}
