/*
 * Holds only the Context given at construction, in a package-visible field.
 */
package unnamed;

import android.content.Context;

public class ImageDownloader {
    final Context context;

    public ImageDownloader(Context context) {
        this.context = context;
    }
}
