// Stand-in for the PayPal SDK's PaymentMethodActivity: dialog 2 is a progress dialog.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

public class PaymentMethodActivity extends Activity {
    @Override
    protected Dialog onCreateDialog(int id) {
        return new ProgressDialog(this);
    }
}
