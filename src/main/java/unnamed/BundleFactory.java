/*
 * Builds a bundle from two string pairs. If both keys are equal, the second value replaces the
 * first.
 */
package unnamed;

import android.os.Bundle;

public class BundleFactory {

    public static Bundle create(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
