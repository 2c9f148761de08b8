/*
 * Performs one request synchronously on a connection from UrlConnectionStack, rejects non-2xx
 * statuses, reads the whole body into memory in 4 KB chunks and pairs it with an absolute expiry
 * time taken from the response headers.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpNetwork {
    private final UrlConnectionStack stack;

    public HttpNetwork(UrlConnectionStack stack) {
        this.stack = stack;
    }

    public NetworkResponse performRequest(ResponseSender<?> request) throws IOException {
        HttpURLConnection connection = stack.open(request);
        try {
            int status = connection.getResponseCode();
            // Anything outside 200-299, e.g. 304 or 404, becomes an IOException carrying the
            // status and URL, which NetworkDispatcher posts as an error.
            if (status < 200 || status > 299) {
                throw new IOException("HTTP " + status + " for " + request.url);
            }
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int count; (count = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, count);
                }
            }
            return new NetworkResponse(data.toByteArray(), freshUntil(connection));
        } finally {
            // Runs on success and on any thrown exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    // Cache-Control max-age wins over Expires; no-cache or no-store, or neither header, gives 0.
    private static long freshUntil(HttpURLConnection connection) {
        long now = System.currentTimeMillis();
        String cacheControl = connection.getHeaderField("Cache-Control");
        if (cacheControl != null) {
            long until = 0;
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return 0;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        // max-age=60 read at now 1,000,000 ms gives 1,060,000; a later max-age
                        // token overrides an earlier one, and an unparsable one keeps the earlier
                        // value.
                        until = now + Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            return until;
        }
        long expires = connection.getExpiration();
        long date = connection.getDate();
        if (expires > 0 && date > 0) {
            // Applies the server's Expires-minus-Date span to the local clock: Date 1,000 and
            // Expires 61,000 give now plus 60,000.
            return now + expires - date;
        }
        return expires;
    }
}
