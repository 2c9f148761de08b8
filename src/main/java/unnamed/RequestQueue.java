/*
 * Shared state for the request pipeline: two priority queues ordered by sequence number, four
 * network dispatcher slots, the disk cache, the network, main-thread delivery and the set of
 * requests in flight. finish drops a request from that set and records event 5.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    /**
     * Lower sequence numbers are taken first; equal numbers come out in no set order.
     */
    private static final Comparator<ResponseSender<?>> BY_SEQUENCE = Comparator.comparingInt(r -> r.sequence);

    public CacheDispatcher cacheDispatcher;
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[4];
    public final PriorityBlockingQueue<ResponseSender<?>> cacheQueue = new PriorityBlockingQueue<>(11, BY_SEQUENCE);
    public final PriorityBlockingQueue<ResponseSender<?>> networkQueue = new PriorityBlockingQueue<>(11, BY_SEQUENCE);
    public final DiskCache cache;
    public final HttpNetwork network;
    public final ResponseDelivery delivery = new ResponseDelivery();
    public final Set<ResponseSender<?>> currentRequests = new HashSet<>();
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public RequestQueue(DiskCache cache, HttpNetwork network) {
        this.cache = cache;
        this.network = network;
    }

    // Events: 0 queued, 5 finished.
    public void sendRequestEvent(ResponseSender<?> request, int event) {
        request.addMarker("event-" + event);
    }

    void finish(ResponseSender<?> request) {
        // The set is a plain HashSet, and finish is reached from the main thread through delivery,
        // so removal locks on the set.
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
        sendRequestEvent(request, 5);
    }
}
