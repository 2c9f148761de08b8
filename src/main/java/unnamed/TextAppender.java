/*
 * Appends value, quote, then label: 5, ';' and "b=" add 5;b=.
 */
package unnamed;

public class TextAppender {
    public static void appendValue(StringBuilder builder, Object value, char quote, String nextLabel) {
        builder.append(value).append(quote).append(nextLabel);
    }
}
