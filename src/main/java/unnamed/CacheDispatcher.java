/*
 * Worker thread that takes requests from the cache queue one at a time. Fresh disk entries are
 * parsed and posted straight to the delivery; misses and expired entries are moved to the network
 * queue. The loop never ends on its own, and an interrupt stops it only when quit was set first.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;

public class CacheDispatcher extends Thread {
    public volatile boolean quit;
    private final BlockingQueue<ResponseSender<?>> cacheQueue;
    private final BlockingQueue<ResponseSender<?>> networkQueue;
    private final DiskCache cache;
    private final ResponseDelivery delivery;

    public CacheDispatcher(BlockingQueue<ResponseSender<?>> cacheQueue, BlockingQueue<ResponseSender<?>> networkQueue,
                           DiskCache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            ResponseSender<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                // An interrupt while quit is unset is ignored and the thread waits again, so a
                // shutdown must set quit before interrupting.
                if (quit) {
                    return;
                }
                continue;
            }
            // Markers record on the request each step it passes through.
            request.addMarker("cache-queue-take");
            NetworkResponse entry = cache.get(request.getCacheKey());
            // An entry counts as expired only when freshUntil is before now. With freshUntil 1000
            // and now 1500 the request goes to the network queue, while freshUntil equal to now
            // still counts as a hit.
            if (entry == null || entry.freshUntil < System.currentTimeMillis()) {
                request.addMarker(entry == null ? "cache-miss" : "cache-hit-expired");
                networkQueue.add(request);
            } else {
                request.addMarker("cache-hit");
                request.parseAndPost(entry.data, delivery);
            }
        }
    }
}
