/*
 * Mutable settings for a mock login: two-factor flag, factor count and response callback.
 */
package unnamed;

public class MockAuthContext {
    public boolean twoFactorRequired;
    public int mockFactorCount;
    public MockResponseHandler callback;
}
