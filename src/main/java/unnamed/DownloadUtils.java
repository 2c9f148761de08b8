/*
 * Path helpers and redirect handling for downloads. The file name is the last segment of the URL
 * path. resolveConnection follows redirects by hand up to a fixed limit and opens a fresh
 * connection through CacheStore for each hop.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class DownloadUtils {
    static final int MAX_REDIRECTS = 5;

    public static String finalPath(String url, String savePath) {
        // For a URL path /files/video.mp4 and save path /data the result is /data/video.mp4; the
        // query string is not part of the path, and a path ending in a slash gives the folder
        // itself.
        String path = URI.create(url).getPath();
        return new File(savePath, path.substring(path.lastIndexOf('/') + 1)).getPath();
    }

    public static String tempPath(String url, String savePath) {
        // Same path as finalPath with .tmp added, for example /data/video.mp4.tmp.
        return finalPath(url, savePath) + ".tmp";
    }

    public static void moveFile(String from, String to) throws IOException {
        // An existing file at the target is replaced.
        Files.move(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
    }

    public static CacheStore.Connection resolveConnection(CacheStore.Connection connection, AppConfig request)
            throws IOException, IllegalAccessException {
        for (int redirects = 0; ; redirects++) {
            int code = connection.execute();
            String location = connection.urlConnection.getHeaderField("Location");
            // Only the five redirect codes that come with a Location header are followed. Any
            // other code, or a redirect without Location, returns the current connection as it is.
            if (code != 301 && code != 302 && code != 303 && code != 307 && code != 308 || location == null) {
                return connection;
            }
            // The limit is checked before following, so five redirects are followed and a sixth
            // one throws.
            if (redirects == MAX_REDIRECTS) {
                throw new IllegalAccessException("Too many redirects: " + request.url);
            }
            // Location is resolved against the current URL, so a relative location works.
            URL next = new URL(connection.urlConnection.getURL(), location);
            ((HttpURLConnection) connection.urlConnection).disconnect();
            connection = CacheStore.instance.newConnection();
            // The new connection repeats the Range and header setup for the next URL.
            connection.configure(request, next.toString());
        }
    }
}
