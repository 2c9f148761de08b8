/*
 * Single-instance enum whose transform hands back the very object it was given.
 */
package unnamed;

public enum IdentityRequestTransformer {
    INSTANCE;

    public <T> T transformRequest(T request) {
        return request;
    }
}
