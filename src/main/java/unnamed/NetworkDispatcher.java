/*
 * Worker thread that takes requests from the network queue one at a time, performs each through
 * HttpNetwork, stores responses that are still fresh in the disk cache and hands the body to the
 * request for parsing and delivery. Network failures are posted as errors.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;

public class NetworkDispatcher extends Thread {
    public volatile boolean quit;
    private final BlockingQueue<ResponseSender<?>> networkQueue;
    private final HttpNetwork network;
    private final DiskCache cache;
    private final ResponseDelivery delivery;

    public NetworkDispatcher(BlockingQueue<ResponseSender<?>> networkQueue, HttpNetwork network,
                             DiskCache cache, ResponseDelivery delivery) {
        this.networkQueue = networkQueue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            ResponseSender<?> request;
            try {
                request = networkQueue.take();
            } catch (InterruptedException e) {
                // An interrupt alone does not stop the thread; set quit first and then interrupt,
                // or the loop just waits again.
                if (quit) {
                    return;
                }
                continue;
            }
            request.addMarker("network-queue-take");
            try {
                NetworkResponse response = network.performRequest(request);
                request.addMarker("network-http-complete");
                // A freshUntil of 0 or in the past skips the cache, as does a request with
                // shouldCache off.
                if (request.shouldCache && response.freshUntil > System.currentTimeMillis()) {
                    cache.put(request.getCacheKey(), response);
                    request.addMarker("network-cache-written");
                }
                request.parseAndPost(response.data, delivery);
            } catch (IOException e) {
                delivery.postError(request, e);
            }
        }
    }
}
