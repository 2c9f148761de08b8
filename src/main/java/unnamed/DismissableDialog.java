/*
 * Plain dialog subclass that adds nothing to Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class DismissableDialog extends Dialog {
    public DismissableDialog(Context context) {
        super(context);
    }
}
