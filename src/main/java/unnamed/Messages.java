/*
 * Maps error types and error code strings to message text; a code that matches no type, null
 * included, falls back to the generic error text.
 */
package unnamed;

public class Messages {
    public static String forType(ErrorMessageType type) {
        return type.text;
    }

    public static String forErrorCode(String code) {
        for (ErrorMessageType type : ErrorMessageType.values()) {
            if (type.code != null && type.code.equals(code)) {
                return type.text;
            }
        }
        return ErrorMessageType.GENERIC_ERROR.text;
    }
}
