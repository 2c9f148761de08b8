/*
 * Runnable that calls notifyPaused on the AppConfig it was given, each time it is run.
 */
package unnamed;

public class PausedCallback implements Runnable {
    private final AppConfig request;

    public PausedCallback(AppConfig request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.notifyPaused();
    }
}
