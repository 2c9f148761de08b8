/*
 * Response listener that hands each JSON answer to MainActivity.blockAppsStatic, together with the
 * activity it was built for.
 */
package unnamed;

import com.valbeno.in.MainActivity;

import org.json.JSONObject;

public class ActivityHost implements ResponseListener<JSONObject> {
    private final MainActivity activity;

    public ActivityHost(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        MainActivity.blockAppsStatic(activity, response);
    }
}
