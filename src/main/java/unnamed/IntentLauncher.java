/*
 * Immutable pair of an Intent and a Bundle kept as its start animation options.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class IntentLauncher {

    public final Intent intent;
    public final Bundle startAnimationBundle;

    public IntentLauncher(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }
}
