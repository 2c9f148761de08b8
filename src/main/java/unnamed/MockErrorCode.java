/*
 * Error codes for mock failures; parse errors are the only one defined.
 */
package unnamed;

public enum MockErrorCode {
    PARSE_RESPONSE_ERROR
}
