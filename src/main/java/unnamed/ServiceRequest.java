/*
 * Mutable bundle of a PayPal request sender with its tokens, identity and payment details, all
 * taken from constructor arguments; every field stays public and can be reassigned later.
 */
package unnamed;

import com.paypal.android.sdk.payments.PayPalService;

import java.util.List;

public class ServiceRequest {
    public PayPalService.RequestSender sender;
    public String accessToken;
    public String sessionKey;
    public String paymentMethod;
    public String clientId;
    public String userName;
    /**
     * Raw List; this class does not fix its element type.
     */
    public List paymentList;

    public ServiceRequest(PayPalService.RequestSender sender, String accessToken, String sessionKey,
            String paymentMethod, String clientId, String userName, List paymentList) {
        this.sender = sender;
        this.accessToken = accessToken;
        this.sessionKey = sessionKey;
        this.paymentMethod = paymentMethod;
        this.clientId = clientId;
        this.userName = userName;
        this.paymentList = paymentList;
    }
}
