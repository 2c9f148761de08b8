/*
 * Mutable flag recording whether an error has been dealt with; it starts false.
 */
package unnamed;

public class ErrorState {

    public boolean handled;
}
