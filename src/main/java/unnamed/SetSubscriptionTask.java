/*
 * Runnable that sets the OneSignal subscription to the stored flag when it runs, not when it is
 * built.
 */
package unnamed;

import com.onesignal.OneSignal;

public class SetSubscriptionTask implements Runnable {
    private final boolean enable;

    public SetSubscriptionTask(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void run() {
        OneSignal.setSubscription(enable);
    }
}
