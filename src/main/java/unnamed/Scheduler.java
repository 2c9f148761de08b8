/*
 * Executor that runs each command by posting it to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Scheduler {
    public final Executor callbackExecutor = new Handler(Looper.getMainLooper())::post;
}
