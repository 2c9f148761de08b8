/*
 * One shared dialog listener that hands every click to MainActivity.cancelDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.valbeno.in.MainActivity;

public enum CancelDialogListener implements DialogInterface.OnClickListener {
    INSTANCE;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.cancelDialog(dialog, which);
    }
}
