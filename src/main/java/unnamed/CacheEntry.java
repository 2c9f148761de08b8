/*
 * Resume record for one download: its sizes and the etag seen when it was saved.
 */
package unnamed;

public class CacheEntry {
    public long totalBytes;
    public long downloadedBytes;
    public String etag;
}
