/*
 * Joins two strings; a null side appears as the text null.
 */
package unnamed;

public class TextUtil {
    public static String concat(String a, String b) {
        return a + b;
    }
}
