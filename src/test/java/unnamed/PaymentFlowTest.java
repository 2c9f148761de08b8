/*
 * Tests the payment screens' click listener, the login flow handler and the mock OTP login task.
 * Most tests start an activity, drive one of these pieces, then read the dialog, intent or fields
 * it leaves behind. fail builds a TokenRequest carrying an error code, passes it to
 * LoginFlowHandler.onError and returns the text of the latest alert dialog, so each error check
 * compares that text with EXPIRED or GENERIC. Dialog 2 is the one several tests expect to be shown
 * or dismissed after a click or a result.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentMethodActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest {
    /**
     * Expected dialog texts, taken from the enum so that the checks follow its wording.
     */
    static final String EXPIRED = ErrorMessageType.SESSION_EXPIRED_MESSAGE.text;
    static final String GENERIC = ErrorMessageType.GENERIC_ERROR.text;

    /**
     * Runs the full create, start and resume setup and returns the activity.
     */
    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static String fail(LoginFlowHandler handler, String code) {
        // Built with null because only its errorCode is read here.
        TokenRequest request = new TokenRequest(null);
        request.errorCode = code;
        handler.onError(request);
        return message();
    }

    static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void dialogsDismissAndPaymentMethodShowsDialog2() {
        PaymentMethodActivity activity = start(PaymentMethodActivity.class);
        DismissableDialog dialog = new DismissableDialog(activity);
        PaymentDialog payment = new PaymentDialog(activity);
        dialog.show();
        payment.show();
        View view = new View(activity);
        // Wrapping a dialog, the listener closes it. Wrapping a PaymentMethodActivity, it shows
        // dialog 2 instead.
        new ActionClickListener(dialog).onClick(view);
        new ActionClickListener(payment).onClick(view);
        assertFalse(dialog.isShowing() || payment.isShowing());
        new ActionClickListener(activity).onClick(view);
        assertTrue(shadowOf(activity).getDialogById(2).isShowing());
    }

    @Test
    public void loginOpensSignUpPageAndStartsSignUp() {
        LoginActivity activity = start(LoginActivity.class);
        // On the login screen a click opens the sign-up page as a view intent and records SignUp
        // as the started flow.
        new ActionClickListener(activity).onClick(new View(activity));
        assertEquals("https://www.paypal.com/signup/account?country.x=US&locale.x=US",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(ConsentTypes.SignUp, activity.loginFlow.started);
    }

    @Test
    public void hostSendsRequestElseSessionExpired() {
        PayPalHostActivity host = start(PayPalHostActivity.class);
        PayPalService pay = host.paymentService = new PayPalService();
        ActionClickListener click = new ActionClickListener(host);
        // The first click happens with no token set, so the listener records ConsentAgree but
        // shows the session-expired text.
        click.onClick(new View(host));
        assertEquals(ConsentTypes.ConsentAgree, pay.consent);
        assertEquals(EXPIRED, message());
        // Setting the token, session key, payment method, client id, user name and payment list
        // lets the next click send a ServiceRequest and show dialog 2.
        pay.accessToken = "t";
        pay.requestSender.sessionKey = "k";
        pay.configuration.paymentMethod = "m";
        PaymentState state = pay.paymentState;
        state.credentials = new ClientCredentials();
        state.credentials.clientId = "c";
        state.userName = "u";
        List list = host.paymentMethods.paymentList = Arrays.asList("p");
        click.onClick(new View(host));
        assertTrue(shadowOf(host).getDialogById(2).isShowing());
        ServiceRequest r = pay.requestSender.sent.get(0);
        // The first request sent must carry each of the six values in its matching field.
        assertEquals(Arrays.asList("t", "k", "m", "c", "u", list), Arrays.asList(r.accessToken,
                r.sessionKey, r.paymentMethod, r.clientId, r.userName, r.paymentList));
    }

    @Test
    public void loginScreenAsksOtpAndShowsErrors() {
        LoginActivity activity = start(LoginActivity.class);
        LoginFlowHandler handler = new LoginFlowHandler(activity);
        // A null result moves the login screen to its OTP-entry state, which is compared here by
        // its text.
        handler.onResult(null);
        assertEquals("TWO_FA_ENTER_OTP", "" + activity.loginState);
        // invalid_nonce gives the session-expired text, and any other code gives the generic one.
        assertEquals(EXPIRED, fail(handler, "invalid_nonce"));
        assertEquals(GENERIC, fail(handler, "other"));
    }

    @Test
    public void authScreenStoresAppInfoAndSetsButton() {
        AuthActivity activity = start(AuthActivity.class);
        LoginFlowHandler handler = new LoginFlowHandler(activity);
        // Dialog 2 is shown first so that the check below can see the result dismiss it.
        activity.showDialog(2);
        handler.onResult(new LoginResultEvent());
        // assertSame requires the stored app info to be the very object held in the intent extra.
        assertSame(activity.appInfo,
                activity.getIntent().getSerializableExtra("com.paypal.android.sdk.payments.ppAppInfo"));
        assertTrue(activity.views.actionButton.isEnabled());
        assertFalse(shadowOf(activity).getDialogById(2).isShowing());
        // The button is disabled after invalid_nonce and enabled again after any other error code.
        assertEquals(EXPIRED, fail(handler, "invalid_nonce"));
        assertFalse(activity.views.actionButton.isEnabled());
        assertEquals(GENERIC, fail(handler, "other"));
        assertTrue(activity.views.actionButton.isEnabled());
        // A result that is not a LoginResultEvent, here a String, finishes the activity.
        handler.onResult("other");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void errorWithoutCodeOrDialogIsGenericAndServiceHandlerTakesCallbacks() {
        AuthActivity activity = start(AuthActivity.class);
        // A null code gives the generic text even though no dialog was shown earlier in this test.
        assertEquals(GENERIC, fail(new LoginFlowHandler(activity), null));
        // A handler built on the service instead of an activity must take both callbacks without
        // throwing. Nothing is asserted.
        LoginFlowHandler service = new LoginFlowHandler(new PayPalService());
        service.onResult(new LoginResultEvent());
        service.onError(new TokenRequest(null));
    }

    @Test
    public void twoFactorLoginGets401Json() throws Exception {
        MockAuthContext context = new MockAuthContext();
        context.twoFactorRequired = true;
        // With two-factor required and two mock factors, the task must answer through the callback
        // with status 401 and a body listing two token identifiers.
        context.mockFactorCount = 2;
        MockHttpResponse[] got = new MockHttpResponse[1];
        // The cast picks the functional interface the lambda implements, and got[0] keeps the
        // response for the checks.
        context.callback = (MockResponseHandler) r -> got[0] = r;
        new MockOtpLoginTask(context, new LoginMockResponse()).run();
        assertEquals(401, got[0].status);
        JSONArray tokens = new JSONObject(got[0].responseBody).getJSONArray("2fa_token_identifier");
        assertEquals(2, tokens.length());
        assertEquals("xxx-xxx-1111", tokens.getJSONObject(1).getString("token_identifier_display"));
    }

    @Test
    public void parseErrorIsStored() {
        MockAuthContext context = new MockAuthContext();
        context.callback = (MockResponseHandler) r -> { };
        MockHttpResponse response = new MockHttpResponse();
        // A mock value that is not JSON makes the task store a parse error on the response instead
        // of throwing.
        response.mockValue = "not json";
        new MockOtpLoginTask(context, response).run();
        assertEquals(MockErrorCode.PARSE_RESPONSE_ERROR, ((MockParseException) response.error).code);
    }
}
