package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class AlertDialogCompat extends AlertDialog {

    protected AlertDialogCompat(Context context) {
        super(context);
    }
}
