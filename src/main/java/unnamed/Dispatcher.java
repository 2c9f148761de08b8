/*
 * Holds the context, executor, main-thread handler, image downloader, memory cache and stats as
 * final fields visible inside the package. The constructor only stores them.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.ExecutorService;

public class Dispatcher {
    final Context context;
    final ExecutorService service;
    final Handler mainThreadHandler;
    final ImageDownloader downloader;
    final LruCache cache;
    final Stats stats;

    public Dispatcher(Context context, ExecutorService service, Handler mainThreadHandler,
                      ImageDownloader downloader, LruCache cache, Stats stats) {
        this.context = context;
        this.service = service;
        this.mainThreadHandler = mainThreadHandler;
        this.downloader = downloader;
        this.cache = cache;
        this.stats = stats;
    }
}
