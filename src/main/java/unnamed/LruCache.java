package unnamed;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

// A memory cache of at most maxSize bytes of bitmaps; the least recently used go first.
public class LruCache extends LinkedHashMap<String, Bitmap> {
    private final int maxSize;

    public LruCache(int maxSize) {
        // Access order is on, so each get or put moves the entry to the end and the eldest is the
        // least recently used.
        super(16, 0.75f, true);
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
        // Sums every entry on each put, in a long so the total cannot overflow. At most the single
        // eldest entry is dropped per put.
        long size = 0;
        for (Bitmap bitmap : values()) {
            size += bitmap.getAllocationByteCount();
        }
        return size > maxSize;
    }
}
