/*
 * Runnable that runs the wrapped task on the calling thread when run.
 */
package unnamed;

public class PendingTaskRunnable implements Runnable {
    private final Runnable task;

    public PendingTaskRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
