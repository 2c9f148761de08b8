/*
 * Subscription status model that Gson fills from the active_status answer and that AdConfig
 * stores.
 */
package unnamed;

public class ActiveStatus {
    private String status;
    // Epoch milliseconds.
    private long expireTime;

    public String getStatus() {
        return status;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
