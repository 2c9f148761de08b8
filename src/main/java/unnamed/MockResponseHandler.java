/*
 * Single-method callback that receives a MockHttpResponse.
 */
package unnamed;

public interface MockResponseHandler {
    void onResponse(MockHttpResponse response);
}
