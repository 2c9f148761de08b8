/*
 * Success callback receiving a request's parsed result.
 */
package unnamed;

public interface ResponseListener<T> {
    void onResponse(T response);
}
