/*
 * Shared in-memory store of resume records keyed by file path, plus a factory for HTTP connections
 * set up from a download request. The records sit in a concurrent map on one static instance, so
 * they last only as long as the process.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheStore {
    public static final CacheStore instance = new CacheStore();

    public final Map<String, CacheEntry> records = new ConcurrentHashMap<>();

    public Connection newConnection() {
        return new Connection();
    }

    public static class Connection {
        public URLConnection urlConnection;

        public void configure(AppConfig request) throws IOException {
            configure(request, request.url);
        }

        void configure(AppConfig request, String url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Redirects are not followed automatically, so DownloadUtils.resolveConnection can
            // count them and rebuild the request, with its headers, for each hop.
            connection.setInstanceFollowRedirects(false);
            // With 2048 bytes already on disk the request sends Range bytes=2048-, asking only for
            // the rest.
            if (request.downloadedBytes > 0L) {
                connection.setRequestProperty("Range", "bytes=" + request.downloadedBytes + "-");
            }
            if (request.requestData != null) {
                // These headers are set after Range, so an entry named Range replaces it.
                for (Map.Entry<String, String> header : request.requestData.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            urlConnection = connection;
        }

        public int execute() throws IOException {
            // getResponseCode sends the request and opens the connection first if needed.
            return ((HttpURLConnection) urlConnection).getResponseCode();
        }
    }
}
