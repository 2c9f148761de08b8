/*
 * Mutable pair of section and page names for a request.
 */
package unnamed;

public class RequestInfo {
    public String section;
    public String page;
}
