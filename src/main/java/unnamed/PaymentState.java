/*
 * Mutable holder for a payment's client credentials and user name.
 */
package unnamed;

public class PaymentState {
    public ClientCredentials credentials;
    public String userName;
}
