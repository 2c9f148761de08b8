/*
 * Shows a short toast with the given message in the stored context; call it from a thread with a
 * looper, such as the main thread.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
