/*
 * Shows the message in an alert whose OK button only dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

public class ErrorDialogs {
    public static void show(Activity activity, String message, int type) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
