/*
 * Holds a PayPal service plus an error code that starts null.
 */
package unnamed;

import com.paypal.android.sdk.payments.PayPalService;

public class TokenRequest {
    public PayPalService service;
    public String errorCode;

    public TokenRequest(PayPalService service) {
        this.service = service;
    }
}
