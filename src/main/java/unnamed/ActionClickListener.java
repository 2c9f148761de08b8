/*
 * Routes clicks from five kinds of screens through one listener: each constructor stores its
 * target and a kind code, and onClick switches on that code. Kinds 0 and 1 close a dialog, and
 * kind 2 opens a browser sign-up page for the device region and starts the sign-up flow. Kind 3
 * shows dialog 2. Kind 4 records consent, then either shows a session-expired error or sends a
 * request carrying the selected payment methods.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import java.util.List;

public class ActionClickListener implements View.OnClickListener {
    /**
     * Stored as Object and cast back in onClick by kind, so it must be of the type the matching
     * constructor takes.
     */
    public Object target;
    // Chosen by the constructor; selects which action onClick performs on the target.
    public final int kind;

    public ActionClickListener(DismissableDialog dialog) {
        target = dialog;
        kind = 0;
    }

    public ActionClickListener(PaymentDialog dialog) {
        target = dialog;
        kind = 1;
    }

    public ActionClickListener(LoginActivity activity) {
        target = activity;
        kind = 2;
    }

    public ActionClickListener(PaymentMethodActivity activity) {
        target = activity;
        kind = 3;
    }

    public ActionClickListener(PayPalHostActivity host) {
        target = host;
        kind = 4;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Handles kind 4, the only code set outside cases 0 to 3. Disabling the view first
            // keeps a repeat tap from sending consent and the request twice.
            default:
                view.setEnabled(false);
                PayPalHostActivity host = (PayPalHostActivity) target;
                // Consent is recorded before the session check, so it is kept even when the error
                // dialog follows.
                host.paymentService.acceptConsent(ConsentTypes.ConsentAgree);
                PaymentState state = host.paymentService.paymentState;
                ClientCredentials credentials = state.credentials;
                // Without credentials or a user the session can no longer be used.
                if (credentials == null ||
                        state.userName == null) {
                    ErrorDialogs.show(host,
                            Messages.forType(ErrorMessageType.SESSION_EXPIRED_MESSAGE),
                            4);
                } else {
                    // Dialog 2 is shown before the request goes out through the service's request
                    // sender.
                    host.showDialog(2);
                    PayPalService service = host.paymentService;
                    List list = host.paymentMethods.paymentList;
                    service.requestSender.send(new ServiceRequest(service.requestSender, service.getAccessToken(), service.requestSender.getSessionKey(), service.configuration.paymentMethod, credentials.clientId, state.userName, list));
                }
                break;

            case 0:
                ((DismissableDialog) target).dismiss();
                break;

            case 1:
                ((PaymentDialog) target).dismiss();
                break;

            case 2:
                LoginActivity activity = (LoginActivity) target;
                String country = SystemInfo.getInstance().getRegion().countryCode;
                String url =
                        String.format("https://www.paypal.com/signup/account?country.x=%s&locale.x=%s",
                                country, UrlEncoder.encode(country));
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
                // The sign-up flow is started only after the browser intent has been launched.
                activity.loginFlow.startFlow(ConsentTypes.SignUp, activity.environment);
                break;

            case 3:
                Activity methodActivity = (PaymentMethodActivity) target;
                methodActivity.showDialog(2);
                break;
        }
    }
}
