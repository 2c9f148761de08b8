/*
 * JSON request: sends an optional JSONObject as a UTF-8 body and parses the reply bytes as UTF-8
 * into a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class ResponseWrapper extends ResponseSender<JSONObject> {
    private final JSONObject body;

    public ResponseWrapper(int method, String url, JSONObject body,
                           ResponseListener<JSONObject> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.body = body;
    }

    @Override
    protected JSONObject parseResponse(byte[] data) throws Exception {
        // A reply that is not a JSON object throws here, and parseAndPost turns that into an error
        // delivery.
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }

    @Override
    public byte[] getBody() {
        // null means no body, so UrlConnectionStack writes nothing and sets no Content-Type.
        return body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
