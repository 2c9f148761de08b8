/*
 * Index lookup over a given list; a bad index throws from the list itself.
 */
package unnamed;

import java.util.List;

public class IndexedSource {

    private final List<?> items;

    public IndexedSource(List<?> items) {
        this.items = items;
    }

    public Object get(int index) {
        return items.get(index);
    }
}
