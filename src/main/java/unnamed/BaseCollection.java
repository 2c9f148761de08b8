/*
 * Untyped list type that adds nothing to an ArrayList of Object.
 */
package unnamed;

import java.util.ArrayList;

public class BaseCollection extends ArrayList<Object> {
}
