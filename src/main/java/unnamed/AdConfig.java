/*
 * Every value goes through Gson to a JSON string in the ad_config preferences file and back. The
 * private put and get are the only paths in and out, so all three records share that form.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's local store: the ad config, the user and the subscription status, each kept as JSON.
 * A getter gives an empty object when nothing is stored.
 */
public class AdConfig {
    private static final String CONFIG = "config";
    private static final String USER = "user";
    private static final String STATUS = "status";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AdConfig(Context context) {
        preferences = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
    }

    public void save(ConfigResponse config) {
        put(CONFIG, config);
    }

    /**
     * Removes only the ad config; the user and status records stay. deleteAllData removes all
     * three keys.
     */
    public void clear() {
        preferences.edit().remove(CONFIG).apply();
    }

    public void deleteAllData() {
        preferences.edit().clear().apply();
    }

    public ConfigResponse getSettings() {
        return get(CONFIG, ConfigResponse.class);
    }

    public ActiveStatus getActiveStatusData() {
        return get(STATUS, ActiveStatus.class);
    }

    public void insertActiveStatusData(ActiveStatus activeStatus) {
        put(STATUS, activeStatus);
    }

    public User getUserData() {
        return get(USER, User.class);
    }

    /**
     * Each call replaces the whole stored user record, and only the id is written.
     */
    public void insertUserData(String userId) {
        User user = new User();
        user.userId = userId;
        put(USER, user);
    }

    private void put(String key, Object value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // get straight after a put already sees the new value.
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    private <T> T get(String key, Class<T> type) {
        // Because the default is "{}", Gson builds an object with default fields instead of
        // returning null. With no user stored, getUserData().getUserId() gives null rather than
        // throwing.
        return gson.fromJson(preferences.getString(key, "{}"), type);
    }

    public static class User {
        /**
         * Set by insertUserData through the outer class; Gson reads and writes it by field name.
         */
        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
