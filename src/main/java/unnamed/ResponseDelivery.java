/*
 * Posts each response or error to the main looper, so the request's delivery methods run on the
 * main thread in posting order.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class ResponseDelivery {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <T> void postResponse(ResponseSender<T> request, T response) {
        handler.post(() -> request.deliverResponse(response));
    }

    public void postError(ResponseSender<?> request, Exception error) {
        handler.post(() -> request.deliverError(error));
    }
}
