// Stand-in for the OneSignal push SDK: keeps the init settings and the subscription, runs queued tasks once init completes; sends nothing.
package com.onesignal;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(Object notification);
    }

    public static class Builder {
        public Context mContext;
        public NotificationOpenedHandler mNotificationOpenedHandler;
        public NotificationReceivedHandler mNotificationReceivedHandler;
        public int mDisplayOption;
        public boolean mUnsubscribeWhenNotificationsAreDisabled;
        public boolean mPromptLocation;

        public Builder(Context context, NotificationReceivedHandler receivedHandler) {
            mContext = context;
            mNotificationReceivedHandler = receivedHandler;
        }
    }

    public static LOG_LEVEL logCatLevel = LOG_LEVEL.WARN;
    public static LOG_LEVEL visualLogLevel = LOG_LEVEL.NONE;
    public static Builder mInitBuilder = new Builder(null, null);
    public static Context appContext;
    public static String appId;
    public static String googleProjectNumber;
    public static Boolean subscribed;
    private static final List<Runnable> taskQueue = new ArrayList<>();

    /**
     * Only stores the settings and runs queued tasks; OneSignal's init also registers the device
     * with its servers.
     */
    public static synchronized void init(Context context, String googleProjectNumber, String appId,
                                         NotificationOpenedHandler openedHandler,
                                         NotificationReceivedHandler receivedHandler) {
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
        appContext = context.getApplicationContext();
        for (Runnable task : new ArrayList<>(taskQueue)) {
            task.run();
        }
        taskQueue.clear();
    }

    public static boolean shouldLogUserPrivacyConsentErrorMessageForMethodName(String methodName) {
        return false;
    }

    public static synchronized boolean shouldRunTaskThroughQueue() {
        return appContext == null;
    }

    /**
     * Ignores the throwable and both log-level fields, writing every message as error or info;
     * OneSignal's Log filters by logCatLevel.
     */
    public static void Log(LOG_LEVEL level, String message, Throwable throwable) {
        Log.println(level == LOG_LEVEL.ERROR ? Log.ERROR : Log.INFO, "OneSignal", message);
    }

    public static synchronized void addTaskToQueue(Runnable task) {
        taskQueue.add(task);
    }

    public static void setSubscription(boolean enable) {
        subscribed = enable;
    }
}
