// Stand-in for OneSignal's opened-notification result.
package com.onesignal;

public class OSNotificationOpenResult {
}
