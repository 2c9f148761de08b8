/*
 * Drives the item grid screen under Robolectric against a local BackendServer started at
 * AppConfig.nativeUrl. The tests cover paging, pull-to-refresh, a failed later page, a rejected
 * first page and the offline case. Each test calls launch, which starts the server before it
 * builds the activity, and tearDown stops whichever server the field holds at the end. The checks
 * wait with idleUntil because results reach the grid only once the main looper runs what is posted
 * to it.
 */
package com.valbeno.in.browse;

import static com.valbeno.in.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valbeno.in.AppConfig;
import com.valbeno.in.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ItemTVActivityTest {
    /**
     * Replaced in failedLaterPageIsAskedForAgain, so tearDown stops the server that is running
     * when the test ends, not the first one.
     */
    private BackendServer backend;
    private ItemTVActivity activity;
    private RecyclerView grid;

    /**
     * The server starts first so that the request sent during setup() finds it listening. The
     * server answers only requests whose api_key equals the key given here, so "wrong-key" makes
     * it reject the app's calls.
     */
    private void launch(String apiKey) throws Exception {
        backend = BackendServer.start(AppConfig.nativeUrl, apiKey);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemTVActivity.class).putExtra("title", "Live TV");
        activity = Robolectric.buildActivity(ItemTVActivity.class, intent).setup().get();
        grid = activity.findViewById(R.id.recyclerView);
    }

    /**
     * Counts adapter items, not laid-out child views, so the count rises as soon as a page is
     * added, even before layout.
     */
    private int shown() {
        return grid.getAdapter().getItemCount();
    }

    /**
     * Fakes a finger dragging from y 300 up to y 100 within 20 ms, which moves the list toward its
     * end. In these tests this is what brings in the next page.
     */
    private void scrollDown() {
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pagesFillTheGridAndRefreshStartsOverOnce() throws Exception {
        launch(AppConfig.nativeKey);
        // Nine items, one full page of PAGE_SIZE 9.
        idleUntil(() -> shown() == BackendServer.PAGE_SIZE);
        assertEquals(BackendServer.PAGE_SIZE, shown());
        assertEquals("Live TV", activity.getSupportActionBar().getTitle());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(4, ((RelativeLayout) activity.findViewById(R.id.adView)).getChildCount());
        // Runs layout so that the height check below sees measured rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getChildCount() > 0 && grid.getChildAt(0).getHeight() > 0);

        scrollDown();
        // 15 is 9 from page one plus 6 from page two, so the second page comes back short.
        idleUntil(() -> shown() == 15);
        assertEquals(15, shown());

        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, the same call a pull gesture ends in.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_layout))).onRefresh();
        // The count is back to nine, not 24 or 15, so a refresh drops the loaded pages and loads
        // page one a single time.
        idleUntil(() -> shown() == BackendServer.PAGE_SIZE);
        assertEquals(BackendServer.PAGE_SIZE, shown());
        assertEquals(View.GONE, activity.findViewById(R.id.coordinator_lyt).getVisibility());
    }

    @Test
    public void failedLaterPageIsAskedForAgain() throws Exception {
        launch(AppConfig.nativeKey);
        idleUntil(() -> shown() == BackendServer.PAGE_SIZE);
        shadowOf(Looper.getMainLooper()).idle();
        // With the server stopped, the page-two request fails. Waiting for the footer progress
        // view to hide shows that the failure was handled.
        backend.stop();
        scrollDown();
        View more = activity.findViewById(R.id.item_progress_bar);
        idleUntil(() -> more.getVisibility() == View.GONE);
        // A new server at the same address. The second scroll must ask for page two again, so the
        // failed page was not counted as loaded.
        backend = BackendServer.start(AppConfig.nativeUrl, AppConfig.nativeKey);
        scrollDown();
        idleUntil(() -> shown() == 15);
        assertEquals(15, shown());
    }

    @Test
    public void failedFirstPageShowsTheEmptyView() throws Exception {
        // The app's key differs from "wrong-key", so the server answers 401 and the first page
        // fails.
        launch("wrong-key");
        View empty = activity.findViewById(R.id.coordinator_lyt);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, shown());
    }

    @Test
    public void offlineShowsTheNoInternetText() throws Exception {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the screen treat the device as offline. The assertions run
        // without waiting, so the empty view and its text must be set during setup().
        shadowOf(manager).setActiveNetworkInfo(null);
        launch(AppConfig.nativeKey);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.coordinator_lyt).getVisibility());
        assertEquals(activity.getString(R.string.no_internet),
                ((TextView) activity.findViewById(R.id.tv_noitem)).getText().toString());
    }
}
