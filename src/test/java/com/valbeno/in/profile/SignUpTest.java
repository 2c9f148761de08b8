/*
 * Checks the sign-up screen. A filled-in email and password must store a session id and a
 * logged-in flag through PreferenceUtils and close the screen, after which the profile screen
 * shows that id and an inactive subscription. An empty field must be refused with a toast and
 * leave nothing stored.
 */
package com.valbeno.in.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valbeno.in.R;
import com.valbeno.in.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Builds a new activity on each call, fills both fields and clicks sign up. Callers check the
     * results right away without idling the looper, so the click's effects must be in place when
     * performClick returns.
     */
    private Activity signUp(String email, String password) {
        Activity activity = Robolectric.buildActivity(FirebaseSignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_up).performClick();
        return activity;
    }

    @Test
    public void signingUpStoresTheUidAndTheLoginFlagThatTheProfileShows() {
        Activity activity = signUp("a@example.com", "secret");

        // isFinishing shows that the screen closed itself after a successful sign-up.
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceUtils.isLoggedIn(activity));
        String userId = PreferenceUtils.getStoredSession(activity);
        assertNotNull(userId);

        // Built after sign-up, so it reads the id stored above.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("User id: " + userId,
                ((TextView) profile.findViewById(R.id.user_id)).getText().toString());
        assertEquals("Subscription: not active",
                ((TextView) profile.findViewById(R.id.subscription_status)).getText().toString());
    }

    @Test
    public void anEmptyFieldIsRefusedAndStoresNothing() {
        // An empty password alone is enough for the sign-up to be refused.
        Activity activity = signUp("a@example.com", "");

        assertEquals("Enter your email and password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(PreferenceUtils.isLoggedIn(activity));
        assertNull(PreferenceUtils.getStoredSession(activity));
    }
}
