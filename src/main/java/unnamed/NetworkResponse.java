package unnamed;

public class NetworkResponse {
    /**
     * The complete body as read; performRequest never leaves it null.
     */
    public final byte[] data;
    // Time in milliseconds until which the answer may be served from the cache; 0 means never.
    public final long freshUntil;

    public NetworkResponse(byte[] data, long freshUntil) {
        this.data = data;
        this.freshUntil = freshUntil;
    }
}
