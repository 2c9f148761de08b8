/*
 * OneSignal handler that reacts to any opened notification by launching the app's launcher
 * activity, without reading the result's contents.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

public class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
    private final Context context;

    public NotificationOpenHandler(Context context) {
        this.context = context;
    }

    // An opened notification brings up the app's main screen in a new task.
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Needed because the stored context may not be an Activity; starting an activity from one
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
