// Stand-in for the PayPal SDK's PayPalService: keeps the consent and the requests sent; nothing pays.
package com.paypal.android.sdk.payments;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConsentTypes;
import unnamed.PaymentState;
import unnamed.ServiceRequest;

public class PayPalService {
    public PaymentState paymentState = new PaymentState();
    public RequestSender requestSender = new RequestSender();
    public Configuration configuration = new Configuration();
    public String accessToken;
    public ConsentTypes consent;

    public String getAccessToken() {
        return accessToken;
    }

    public void acceptConsent(ConsentTypes type) {
        consent = type;
    }

    public static class RequestSender {
        public String sessionKey;
        public List<ServiceRequest> sent = new ArrayList<>();

        public void send(ServiceRequest request) {
            sent.add(request);
        }

        public String getSessionKey() {
            return sessionKey;
        }
    }

    public static class Configuration {
        public String paymentMethod;
    }
}
