/*
 * Exercises the reply screen for comment-1 against a local BackendServer, checking the list, the
 * text box and the toasts after each post. setUp stores user-9 through AdConfig before building
 * the activity, so a post carries a user id. It then waits until the list shows the two replies
 * the server holds for that comment. Each test starts a new server, which rereads its data file,
 * so replies added in one test are gone in the next.
 */
package com.valbeno.in.browse;

import static com.valbeno.in.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valbeno.in.AppConfig;
import com.valbeno.in.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ReplyActivityTest {
    private BackendServer backend;
    private ReplyActivity activity;
    private RecyclerView list;
    private EditText box;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(AppConfig.nativeUrl, AppConfig.nativeKey);
        new AdConfig(RuntimeEnvironment.getApplication()).insertUserData("user-9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReplyActivity.class)
                .putExtra("commentId", "comment-1").putExtra("videoId", "video-1");
        activity = Robolectric.buildActivity(ReplyActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        box = activity.findViewById(R.id.et_comment);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void showsTheCommentsRepliesUnderTheReplyTitle() {
        assertEquals("Reply", activity.getSupportActionBar().getTitle());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void goodPostReloadsTheListOnceAndEmptiesTheBox() {
        box.setText("Great cast");
        activity.findViewById(R.id.btn_comment).performClick();

        // The count reaches three only if the list is fetched again after the post. The box is
        // then cleared, and the server's message is shown as the toast.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("", box.getText().toString());
        assertEquals("Reply posted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyOrRejectedPostKeepsTheBoxAndToasts() throws Exception {
        // With an empty box the toast appears without any wait, so the check is made before any
        // request is sent.
        activity.findViewById(R.id.btn_comment).performClick();
        assertEquals(activity.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());

        // Deleting the stored data removes user-9, so the post goes out without a user id. The
        // server's sign-in error is shown as it comes, while the typed text and the two-item list
        // stay as they were.
        new AdConfig(activity).deleteAllData();
        box.setText("Hello");
        activity.findViewById(R.id.btn_comment).performClick();
        idleUntil(() -> "Sign in to reply".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Sign in to reply", ShadowToast.getTextOfLatestToast());
        assertEquals("Hello", box.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        backend.stop();
        // A server with another key answers 401. For that failure the screen shows its no_internet
        // string, not a server message.
        backend = BackendServer.start(AppConfig.nativeUrl, "wrong-key");
        activity.findViewById(R.id.btn_comment).performClick();
        String failed = activity.getString(R.string.no_internet);
        idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
    }
}
