/*
 * Plain holder for an error's response headers, exception and body text.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public class ErrorResult {
    public Map<String, List<String>> headers;
    public Exception exception;
    public String body;
}
