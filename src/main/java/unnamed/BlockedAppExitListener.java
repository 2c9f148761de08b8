/*
 * Dialog button listener that passes the dialog and the pressed button to
 * MainActivity.exitAppStatic, together with the activity it holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.valbeno.in.MainActivity;

public class BlockedAppExitListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public BlockedAppExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.exitAppStatic(activity, dialog, which);
    }
}
