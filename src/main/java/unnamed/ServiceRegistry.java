/*
 * Gives out one shared Scheduler, created when the class is loaded.
 */
package unnamed;

public class ServiceRegistry {
    private static final Scheduler scheduler = new Scheduler();

    public static Scheduler get() {
        return scheduler;
    }
}
