/*
 * Pairs a server error code with the message to show the user; GENERIC_ERROR has a null code.
 */
package unnamed;

public enum ErrorMessageType {
    SESSION_EXPIRED_MESSAGE("invalid_nonce", "Your session has expired. Please log in again."),
    GENERIC_ERROR(null, "Something went wrong. Please try again.");

    public final String code;
    public final String text;

    ErrorMessageType(String code, String text) {
        this.code = code;
        this.text = text;
    }
}
