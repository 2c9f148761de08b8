/*
 * Serializable type whose constructor ignores the event it is given.
 */
package unnamed;

import java.io.Serializable;

public class AppInfo implements Serializable {
    public AppInfo(LoginResultEvent event) {
    }
}
