/*
 * Opens an HTTP connection for a request with the platform cache off, sets the verb from the
 * request's method number and, when there is a body, sends it with its content type before
 * returning.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlConnectionStack {
    // Indexed by the request's method: 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE.
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE"};

    public HttpURLConnection open(ResponseSender<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setUseCaches(false);
        // A method outside 0 to 6 throws ArrayIndexOutOfBoundsException here.
        connection.setRequestMethod(METHODS[request.method]);
        byte[] body = request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        return connection;
    }
}
