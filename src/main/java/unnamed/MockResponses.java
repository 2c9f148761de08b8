/*
 * Static helper that writes a status code into a mock response.
 */
package unnamed;

public class MockResponses {
    public static void setStatus(MockHttpResponse response, int status) {
        response.status = status;
    }
}
