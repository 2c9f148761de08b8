/*
 * Callback pair: onResult takes any object on success, onError takes the TokenRequest.
 */
package unnamed;

public interface LoginCallback {
    void onResult(Object result);

    void onError(TokenRequest request);
}
