/*
 * Empty type with no members, used only as a type name.
 */
package unnamed;

public class AppConfig3 {
}
