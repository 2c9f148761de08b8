/*
 * Holds a request's header map as given, without copying it.
 */
package unnamed;

import java.util.Map;

public class UrlRequest {
    public final Map<String, String> headers;

    public UrlRequest(Map<String, String> headers) {
        this.headers = headers;
    }
}
