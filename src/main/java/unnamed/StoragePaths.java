/*
 * Returns the root of the device's shared external storage.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class StoragePaths {

    public static File getBaseDirectory() {
        return Environment.getExternalStorageDirectory();
    }
}
