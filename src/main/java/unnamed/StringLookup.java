/*
 * Starts a StringBuilder seeded with the given text.
 */
package unnamed;

public class StringLookup {
    public static StringBuilder startBuilder(String text) {
        return new StringBuilder(text);
    }
}
