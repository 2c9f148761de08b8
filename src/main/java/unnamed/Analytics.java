/*
 * Turns Firebase Analytics collection on, using the activity only to reach the shared analytics
 * instance.
 */
package unnamed;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public static void initialize(Activity activity) {
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);
    }
}
