/*
 * Common base for the app's activities; it adds nothing to AppCompatActivity.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
