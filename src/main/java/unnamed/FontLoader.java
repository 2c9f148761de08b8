/*
 * Points at a "request_cache" folder in the app's cache directory; the File is only a path and
 * nothing is created here.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class FontLoader {
    private final Context context;

    public FontLoader(Context context) {
        this.context = context;
    }

    public File getRootDirectory() {
        return new File(context.getCacheDir(), "request_cache");
    }
}
