/*
 * Callback for a failed request, given the exception that caused it.
 */
package unnamed;

public interface ErrorListener {
    void onErrorResponse(Exception error);
}
