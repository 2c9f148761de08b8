/*
 * Exception tying a MockErrorCode to the exception that caused it.
 */
package unnamed;

public class MockParseException extends Exception {
    public final MockErrorCode code;

    public MockParseException(MockErrorCode code, Exception cause) {
        super(cause);
        this.code = code;
    }
}
