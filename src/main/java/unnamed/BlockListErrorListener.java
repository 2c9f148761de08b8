/*
 * One shared error listener that only logs a failed block list request.
 */
package unnamed;

import android.util.Log;

public enum BlockListErrorListener implements ErrorListener {
    INSTANCE;

    @Override
    public void onErrorResponse(Exception error) {
        Log.e("BlockList", "Block list request failed", error);
    }
}
