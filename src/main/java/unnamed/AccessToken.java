/*
 * Empty type with no fields or methods; it is used only as a type name.
 */
package unnamed;

public class AccessToken {
}
