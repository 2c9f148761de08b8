/*
 * Two consent kinds, compared by constant.
 */
package unnamed;

public enum ConsentTypes {
    ConsentAgree, SignUp
}
