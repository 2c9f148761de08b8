/*
 * Checks two small pieces. SafeCall's invoke gives a result that depends on the source it wraps: a
 * BaseCollection's text, an IndexedSource's element or an ErrorState's handled flag.
 * CustomTabsLinkSpan's click must start an ACTION_VIEW intent for its URL that carries the
 * custom-tabs session and toolbar-color extras.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinkSpanAndSafeCallTest {

    @Test
    public void safeCallRunsTheBodyOfItsSource() {
        BaseCollection collection = new BaseCollection();
        SafeCall text = new SafeCall(collection);
        // Invoked with the same collection it wraps, it gives "(this Collection)". Any other value
        // gives its plain text, so 42 gives "42".
        assertEquals("(this Collection)", text.invoke(collection));
        assertEquals("42", text.invoke(42));

        // Index 1 gives the second element.
        assertEquals("b", new SafeCall(new IndexedSource(Arrays.asList("a", "b"))).invoke(1));

        ErrorState state = new ErrorState();
        assertFalse(state.handled);
        new SafeCall(state).invoke(new IOException("lost"));
        assertTrue(state.handled);
    }

    @Test
    public void clickOpensTheUrlInACustomTabWithAnOpaqueToolbar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The toolbar color checked below is expected to come from this theme, so it is set before
        // the span is built.
        activity.setTheme(com.valbeno.in.R.style.AppTheme);
        CustomTabsLinkSpan span = new CustomTabsLinkSpan(activity, "https://film-notes.example/a");

        // A null view is passed, so the click must take what it needs from the activity given to
        // the constructor.
        span.onClick(null);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://film-notes.example/a"), intent.getData());
        assertTrue(intent.getExtras().containsKey("android.support.customtabs.extra.SESSION"));
        assertEquals(0xFF1565C0, intent.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }
}
