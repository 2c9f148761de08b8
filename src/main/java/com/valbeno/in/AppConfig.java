/*
 * Holds app-wide constants: feature switches, service endpoints and identifiers, plus two values
 * fetched from a native library and Base64-decoded when the class initializes. Static members
 * initialize in source order, so the library load runs before the native calls that feed the
 * decoded fields.
 */
package com.valbeno.in;

public class AppConfig {

    static {
        // Must stay above the decoded fields below, because calling a native method before its
        // library is loaded throws UnsatisfiedLinkError.
        System.loadLibrary("api_config");
    }

    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    public static final boolean FLAG_1 = false;
    public static final boolean FLAG_2 = false;
    public static final boolean FLAG_3 = false;
    public static final boolean FLAG_4 = false;
    public static final boolean FLAG_5 = false;

    public static final boolean FLAG_6 = true;
    public static final boolean FLAG_7 = true;
    public static final boolean FLAG_8 = false;


    public static final boolean FLAG_9 = true;

    public static final String BLOG_URL = "https://blog.example/";
    public static final String BLOCK_APPS_URL = "https://config.example/Blockapps.json";

    public static final boolean FLAG_10 = true;
    public static final boolean FLAG_11 = true;
    public static final boolean FLAG_12 = true;
    public static final boolean FLAG_13 = false;


    public static final String NUMERIC_ID = "YOUR_NUMERIC_APP_ID";


    public static final boolean FLAG_14 = false;
    public static final String APP_UUID = "YOUR_APP_UUID";

    /**
     * These switches are strings, not booleans, so readers compare text such as "true".
     */
    public static final String startupTaskEnabled = "true";
    public static final String secondaryTaskEnabled = "true";
    public static final String optionalTaskEnabled = "true";



    // ============================================================
    // Sensitive configuration is provided by a native function.
    // ============================================================

    public static native String getNativeUrl();
    public static native String getNativeKey();

    // Native values arrive Base64-encoded and are decoded once at class load.
    public static final String nativeUrl = new String(android.util.Base64.decode(getNativeUrl(), android.util.Base64.DEFAULT));
    /**
     * Decoding uses the platform default charset, and any exception here aborts class
     * initialization, which leaves every member of the class unusable.
     */
    public static final String nativeKey = new String(android.util.Base64.decode(getNativeKey(), android.util.Base64.DEFAULT));

    public static boolean libraryLoaded = true;
    public static boolean loadFailed = false;

}
