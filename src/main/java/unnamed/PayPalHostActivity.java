/*
 * Activity holding a PayPal service and a list of payment methods; every dialog it is asked to
 * create is a plain ProgressDialog, whatever the id.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.paypal.android.sdk.payments.PayPalService;

import java.util.List;

public class PayPalHostActivity extends Activity {
    public PayPalService paymentService;
    public PaymentMethods paymentMethods = new PaymentMethods();

    @Override
    protected Dialog onCreateDialog(int id) {
        return new ProgressDialog(this);
    }

    public static class PaymentMethods {
        public List paymentList;
    }
}
