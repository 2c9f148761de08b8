/*
 * Plain Dialog bound to the given context, adding nothing of its own.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

public class PaymentDialog extends Dialog {
    public PaymentDialog(Context context) {
        super(context);
    }
}
