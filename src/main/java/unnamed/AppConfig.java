/*
 * Holds one download request: its URL, target folder, headers, byte counts and state, plus an
 * optional listener. The notify methods and onError pass each stage to the listener and do nothing
 * when none is set, so callers can fire them without checking. DownloadSession,
 * CacheStore.Connection and CompletedCallback read and drive this object.
 */
package unnamed;

import java.util.Map;

public class AppConfig {
    /**
     * Every callback has an empty default, so a listener overrides only the stages it needs.
     */
    public interface Listener {
        default void onStarted(AppConfig request) {
        }

        default void onProgress(AppConfig request) {
        }

        default void onPaused(AppConfig request) {
        }

        default void onCompleted(AppConfig request) {
        }

        default void onError(AppConfig request, ErrorResult error) {
        }
    }

    public RequestContext requestContext;
    public int flags;
    /**
     * volatile so a change made on one thread is seen on the others without locking.
     */
    public volatile int state;
    /**
     * Each entry is sent as a request header by CacheStore.Connection.
     */
    public Map<String, String> requestData;
    public String url;
    public String savePath;
    public long totalBytes;
    /**
     * A value above zero makes the connection ask for the rest of the file; 1024 sends Range
     * bytes=1024-.
     */
    public long downloadedBytes;
    public Listener listener;

    public void notifyStarted() {
        if (listener != null) {
            listener.onStarted(this);
        }
    }

    public void notifyProgress() {
        if (listener != null) {
            listener.onProgress(this);
        }
    }

    public void notifyPaused() {
        if (listener != null) {
            listener.onPaused(this);
        }
    }

    public void notifyCompleted() {
        if (listener != null) {
            listener.onCompleted(this);
        }
    }

    public void onError(ErrorResult error) {
        if (listener != null) {
            listener.onError(this, error);
        }
    }
}
