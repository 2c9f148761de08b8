/*
 * Base request type: subclasses parse bytes and supply the body, and the dispatcher calls
 * parseAndPost, which sends either the parsed value or the failure to the main thread. There the
 * request marks itself done, leaves its queue and calls one of its two listeners.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ResponseSender<T> {
    public final int method;
    public final String url;
    private final ResponseListener<T> listener;
    private final ErrorListener errorListener;
    public RequestQueue requestQueue;
    public int sequence;
    public boolean shouldCache = true;
    /**
     * Synchronized because markers are added from dispatcher threads and from the main thread.
     */
    public final List<String> markers = Collections.synchronizedList(new ArrayList<>());

    public ResponseSender(int method, String url, ResponseListener<T> listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    protected abstract T parseResponse(byte[] data) throws Exception;

    public abstract byte[] getBody();

    public abstract String getBodyContentType();

    public String getCacheKey() {
        // Method 1 with URL u gives "1:u", so one URL under different methods is cached under
        // separate keys.
        return method + ":" + url;
    }

    public void addMarker(String tag) {
        markers.add(tag);
    }

    // Runs on a dispatcher thread; the listeners are then called on the main thread.
    void parseAndPost(byte[] data, ResponseDelivery delivery) {
        T result;
        try {
            result = parseResponse(data);
        } catch (Exception e) {
            delivery.postError(this, e);
            return;
        }
        delivery.postResponse(this, result);
    }

    void deliverResponse(T response) {
        // Finishing comes first, so the request has already left currentRequests when the listener
        // runs.
        finish("done");
        listener.onResponse(response);
    }

    void deliverError(Exception error) {
        finish("error");
        errorListener.onErrorResponse(error);
    }

    private void finish(String tag) {
        addMarker(tag);
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
    }
}
