/*
 * Holds one client id string and nothing else.
 */
package unnamed;

public class ClientCredentials {
    public String clientId;
}
