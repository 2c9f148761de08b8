/*
 * Routes login callbacks to whichever object the handler was built around, and the constructor
 * used picks that object. Each constructor sets state and target together, and onResult and
 * onError switch on state to cast target back to the matching type. A LoginActivity target moves
 * to the enter-OTP step on success or shows an error dialog on failure. An AuthActivity target
 * gets its app info refreshed, or an error dialog with its action button toggled. A handler built
 * from a PayPalService ignores both callbacks, and buildPageName separately formats a page name
 * from a RequestInfo.
 */
package unnamed;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PayPalService;

public final class LoginFlowHandler implements LoginCallback {
	
	
	// 0: wraps a TokenRequest, 1: targets a LoginActivity, 2: targets an AuthActivity
	public final int state;
	/**
	 * Not final and typed Object; the casts in both callbacks assume it still holds the type its
	 * constructor paired with state, so assigning any other type here would cause a
	 * ClassCastException.
	 */
	public Object target;
	
	
	public LoginFlowHandler(LoginActivity activity) {
		this.state = 1;
		this.target = activity;
	}
	
	
	@Override
	public void onResult(Object result) {
		// State 1 is handled in the switch and state 0, whose target is a TokenRequest with no
		// screen, returns; state 2 falls through to the block below, which treats target as an
		// AuthActivity.
		switch (this.state) {
			case 0:
				return;
			case 1: {
				LoginActivity activity = (LoginActivity) this.target;
				com.paypal.android.sdk.payments.u2bbu2bbu2cbu1d4eu674u2bcuff9eu1d4eu1427u2d1u2bfu2bbu2cbu5d9u2bbu2cbufe73u674u2bcu1d62u2ceu2bfu1d4eu674u674uff9eu2d1u1d54u2bbu2beufe73u2cbu1d62u1d62u2cbu5d9u2bbu674u2cbu2bcu2bcu2bdu674u1d4eu1d62u2bbu2bbuff9eu674u5d9u2bbu5d9u1d4eu2ceu1d62 otpState = com.paypal.android.sdk.payments.u2bbu2bbu2cbu1d4eu674u2bcuff9eu1d4eu1427u2d1u2bfu2bbu2cbu5d9u2bbu2cbufe73u674u2bcu1d62u2ceu2bfu1d4eu674u674uff9eu2d1u1d54u2bbu2beufe73u2cbu1d62u1d62u2cbu5d9u2bbu674u2cbu2bcu2bcu2bdu674u1d4eu1d62u2bbu2bbuff9eu674u5d9u2bbu5d9u1d4eu2ceu1d62.TWO_FA_ENTER_OTP;
				activity.ʻʻـˋˎʼʻᵢˋיٴﾞﾞⁱˎˊﾞᵎٴـᵎٴˎᐧٴᵢˊﾞˎʻⁱʻיﹳיᵔٴʻᵎˋﾞᵔʽˈـˋⁱﹳʼʼˎᵔיʾـיʻʾـⁱʽᵔᵔʻٴᵔʼﾞˎˎʾˋˋʼʻٴʾˋʼˈˋˋʻˋـٴﹳייٴˋʻٴˈʼﾞʾʻـˎ(otpState);
				return;
			}
		}
		
		{
			// Any result that is not a LoginResultEvent, null included, is handled as a failure.
			if (result instanceof LoginResultEvent) {
				AuthActivity activity = (AuthActivity) this.target;
				LoginResultEvent event = (LoginResultEvent) result;
				activity.appInfo = new AppInfo(event);
				activity.getIntent().
				putExtra("com.paypal.android.sdk.payments.ppAppInfo",  activity.appInfo);
				activity.updateUi();
				// dismissDialog throws IllegalArgumentException if dialog 2 was never shown, so
				// the catch lets result handling finish either way.
				try {
					activity.dismissDialog(2);
				} catch (IllegalArgumentException ignored) {}
			} else {
				AuthActivity activity = (AuthActivity) this.target;
				activity.handleFailure();
			}
			return;
		}
	}
	
	
	public LoginFlowHandler(AuthActivity activity) {
		this.state = 2;
		this.target = activity;
	}
	
	
	public LoginFlowHandler(PayPalService service) {
		this.state = 0;
		// Only this state builds its own TokenRequest, from the service; neither callback reads
		// it.
		TokenRequest request = new TokenRequest(service);
		this.target = request;
	}
	
	
	@Override
	public void onError(TokenRequest request) {
		ErrorMessageType sessionExpired = ErrorMessageType.SESSION_EXPIRED_MESSAGE;
		switch (this.state) {
			case 1: {
				LoginActivity activity = (LoginActivity) this.target;
				String errorCode = request.errorCode;
				int dialogType = 2;
				activity.ʻˊﾞʻʿᐧᐧˑˑʼˎٴⁱʻᵢʼיٴﾞיـʽʻʻᵢʼˑʽˈˎʻـᵔᵎˊﹳˋᵎˑᵔˎʻʿייٴˊיʻᐧٴʿʼˋᵎיʻˑـٴٴᵔﾞˋˎʻʻᐧˎﹳˎٴˊˎʽᵎʽᵔʾˎˊʻˋיـʾʿᵢיᵔـˎʻʽˑˋʼٴⁱˈ();
				String message;
				// With the literal first, a null errorCode compares false and gets the generic
				// message; "invalid_nonce" instead gets the session-expired text and dialog type 5
				// rather than 2.
				if ("invalid_nonce".equals(errorCode)) {
					message = Messages.forType(sessionExpired);
					dialogType = 5;
				} else {
					message = Messages.forErrorCode(errorCode);
				}
				ErrorDialogs.show(activity, message, dialogType);
				return;
			}
			case 0:
				return;
			default: {
				AuthActivity activity = (AuthActivity) this.target;
				try {
					activity.dismissDialog(2);
				} catch (IllegalArgumentException ignored) {}
				// For "invalid_nonce" the action button stays disabled under dialog type 4; any
				// other code re-enables it and shows dialog type 1.
				if ("invalid_nonce".equals(request.errorCode)) {
					activity.views.actionButton.setEnabled(false);
					ErrorDialogs.show(activity, Messages.forType(sessionExpired), 4);
				} else {
					activity.views.actionButton.setEnabled(true);
					ErrorDialogs.show(activity, Messages.forErrorCode(request.errorCode), 1);
				}
				return;
			}
		}
	}
	
	
	public String buildPageName(RequestInfo info, boolean isError) {
		// Example: section "login" and page "start" give "mobile:msdk:login::start"; when isError
		// is true, that string and "|error" are passed to TextUtil.concat.
		String key = info.section + "::" + info.page;
		String pageName = "mobile:msdk:" + key;
		return isError ? TextUtil.concat(pageName, "|error") : pageName;
	}
	
}
