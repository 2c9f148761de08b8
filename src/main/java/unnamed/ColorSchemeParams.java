/*
 * Optional colors; the boxed Integer lets null mean not set.
 */
package unnamed;

public final class ColorSchemeParams {

    public Integer toolbarColor;
    public Integer secondaryToolbarColor;
    public Integer navigationBarColor;
    public Integer navigationBarDividerColor;
}
