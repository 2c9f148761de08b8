/*
 * MockHttpResponse that also carries an OTP token string.
 */
package unnamed;

public class LoginMockResponse extends MockHttpResponse {
    public String otpToken;
}
