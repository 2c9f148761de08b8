/*
 * Simulates a login request without a network: run() fills the mock response's body and status
 * from the auth context and the response's own mock value. Then, unless the response is cancelled,
 * it waits half a second and passes the response to the context's callback. A login without an OTP
 * token, while the context requires two factors, gets a generated 401 body listing mockFactorCount
 * SMS factors. Every other request takes its canned value and is parsed.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

public final class MockOtpLoginTask implements Runnable {

    public MockAuthContext authContext;
    public MockHttpResponse mockResponse;

    public MockOtpLoginTask(MockAuthContext authContext, MockHttpResponse mockResponse) {
        this.authContext = authContext;
        this.mockResponse = mockResponse;
    }

    @Override
    public final void run() {
        mockResponse.onStart();

        String requestJson = mockResponse.requestJson;
        // A login without a second factor gets a "2fa required" answer with mock factors
        if (authContext.twoFactorRequired
                && mockResponse instanceof LoginMockResponse
                && ((LoginMockResponse) mockResponse).otpToken == null) {

            int mockFactorsNum = authContext.mockFactorCount;
            StringBuilder mockOfsJsonString = new StringBuilder();
            // Entries are joined with a comma and newline. A count of zero or less leaves the
            // token array empty.
            for (int i = 0; i < mockFactorsNum; i++) {
                if (i != 0) {
                    mockOfsJsonString.append(",\n");
                }

                String idx = String.valueOf(i);
                // Four NUL chars each become idx, then the result is cut to four chars. For i=3
                // this gives "3333"; for i=12, "12121212" is cut to "1212".
                String lastFour = new String(new char[4]).replace("\0", idx).substring(0, 4);
                String mockOtp = String.format(Locale.US, "    {\n"
                        + "        \"type\":\"sms_otp\",\n"
                        + "        \"token_identifier\":\"mock_token_id_%s\",\n"
                        + "        \"token_identifier_display\":\"xxx-xxx-%s\"\n"
                        + "    }\n", idx, lastFour);

                mockOfsJsonString.append(mockOtp);
            }

            String mockJsonString = String.format(Locale.US, "{\n"
                    + "    \"nonce\":\"mock-login-nonce\",\n"
                    + "    \"error\":\"2fa_required\",\n"
                    + "    \"error_description\":\"Unable to authenticate the user. 2fa flow completion is necessary for successful login.\",\n"
                    + "    \"visitor_id\":\"mock-visitor_id\",\n"
                    + "    \"2fa_enabled\":\"true\",\n"
                    + "    \"2fa_token_identifier\":[\n"
                    + "%s"
                    + "    ]\n"
                    + "}", mockOfsJsonString);
            mockResponse.request.complete();

            mockResponse.responseBody = mockJsonString;
            MockResponses.setStatus(mockResponse, HttpsURLConnection.HTTP_UNAUTHORIZED);
        } else {
            String override = mockResponse.getMockValue();
            // A null or empty mock value throws, so no callback happens for this run.
            if (TextUtils.isEmpty(override)) {
                throw new RuntimeException("Empty mock value for " + mockResponse.request);
            }
            mockResponse.request.complete();
            mockResponse.responseBody = override;
            try {
                mockResponse.parseResponse();
            } catch (Exception e) {
                // A parse failure is stored on the response instead of thrown, so the callback
                // below still runs.
                mockResponse.setError(new MockParseException(MockErrorCode.PARSE_RESPONSE_ERROR, e));
            }
        }

        if (!mockResponse.isCancelled()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupted sleep marks the request complete and still calls the callback.
                mockResponse.request.complete();
            }
            authContext.callback.onResponse(mockResponse);
        }
    }

}
