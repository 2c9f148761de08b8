/*
 * Builds the endpoint URLs for a versioned API path under AppConfig.nativeUrl and returns them
 * through getters, along with a fixed blog address. It also holds public static string values that
 * any code can reassign.
 */
package unnamed;

import com.valbeno.in.AppConfig;

public class BlogLinks {

    /**
     * Evaluated once per instance when it is constructed. Fields initialize in declaration order,
     * so this must stay above searchUrl and allReplayUrl, which are built from it.
     */
    public final String basePath = AppConfig.nativeUrl + "/v130/";
    public final String searchUrl = basePath + "search";
    public final String allReplayUrl = basePath + "all_replay";
    public final String blogUrl = "https://film-notes.example/";

    public String getAllReplayUrl() {
        return allReplayUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    /**
     * Returns its own literal rather than blogUrl, so changing the field does not change this
     * result.
     */
    public String getBlogUrl() {
        return "https://film-notes.example/";
    }


    /**
     * Each ZERO field holds the string "0".
     */
    public static String ZERO_1 = "" + 0;
    public static String ZERO_2 = "" + 0;
    public static String ZERO_3 = "" + 0;
    public static String ZERO_4 = "" + 0;
    public static String ZERO_5 = "" + 0;
    public static String ZERO_6 = "" + 0;
    public static String ZERO_7 = "" + 0;
    public static String ZERO_8 = "" + 0;
    public static String ZERO_9 = "" + 0;
    public static String ZERO_10 = "" + 0;
    public static String ZERO_11 = "" + 0;
    /**
     * Unset static fields start as null references.
     */
    public static String UNSET_1;
    public static String UNSET_2;
    public static String UNSET_3;
    public static String UNSET_4;
    public static String UNSET_5;
    /**
     * These hold the four-character text "null", not a null reference.
     */
    public static String NULL_1 = "" + "null";
    public static String NULL_2 = "" + "null";
    public static String NULL_3 = "" + "null";
    public static String NULL_4 = "" + "null";
    public static String NULL_5 = "" + "null";
    public static String NULL_6 = "" + "null";
    public static String NULL_7 = "" + "null";
    public static String NULL_8 = "" + "null";





}
