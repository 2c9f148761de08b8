/*
 * Minimal activity whose whole content is one button made in code. The button is enabled only
 * after appInfo is set and updateUi runs again.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;

public class AuthActivity extends Activity {
    public AppInfo appInfo;
    public Views views = new Views();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views.actionButton = new Button(this);
        // updateUi runs before setContentView so the button is first drawn in the right state;
        // appInfo is still null here, so the button starts disabled.
        updateUi();
        setContentView(views.actionButton);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Every dialog id gets a plain progress dialog.
        return new ProgressDialog(this);
    }

    // The action button waits for the login result.
    public void updateUi() {
        views.actionButton.setEnabled(appInfo != null);
    }

    public void handleFailure() {
        // The canceled result goes back to the caller that started this activity for a result.
        setResult(RESULT_CANCELED);
        finish();
    }

    public static class Views {
        public Button actionButton;
    }
}
