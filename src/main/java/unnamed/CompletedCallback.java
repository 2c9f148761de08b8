/*
 * Runnable that calls notifyCompleted on its request when it runs, on whichever thread it is
 * posted to.
 */
package unnamed;

public class CompletedCallback implements Runnable {
    private final AppConfig request;

    public CompletedCallback(AppConfig request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.notifyCompleted();
    }
}
