/*
 * Keeps a reference to an LruCache in a package-visible field.
 */
package unnamed;

public class Stats {
    final LruCache cache;

    public Stats(LruCache cache) {
        this.cache = cache;
    }
}
