/*
 * Dialog click listener that hands each click, with its dialog and button, to MainActivity's
 * static exit-on-confirm method for the activity given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.valbeno.in.MainActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    public ExitConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.exitAppOnConfirmStatic(activity, dialog, which);
    }
}
