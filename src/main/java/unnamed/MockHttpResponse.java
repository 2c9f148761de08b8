/*
 * Mutable record of one mock HTTP exchange: request payload, raw response body, parsed JSON,
 * status, error and cancel flag.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class MockHttpResponse {
    public Request request = new Request();
    public String requestJson;
    public String responseBody;
    public String mockValue;
    public JSONObject json;
    public int status;
    public Exception error;
    public boolean cancelled;

    public void onStart() {
        // Clears any error left by a previous run before a new start.
        error = null;
    }

    public String getMockValue() {
        return mockValue;
    }

    public void parseResponse() throws JSONException {
        // Throws JSONException, leaving json unchanged, when responseBody is not a JSON object.
        json = new JSONObject(responseBody);
    }

    public void setError(Exception error) {
        this.error = error;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public static class Request {
        public boolean completed;

        public void complete() {
            completed = true;
        }
    }
}
