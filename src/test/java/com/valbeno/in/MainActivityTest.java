/*
 * Robolectric tests that start MainActivity from the launcher intent and check the first-launch
 * terms, the launch tasks for unpaid users, the blocking dialog, tab navigation, exit confirmation
 * and the storage folder. Each test gets a BackendServer started from AppConfig's URL and key and
 * stopped afterwards, and HTTPS URLs are routed to that server for the whole test JVM.
 */
package com.valbeno.in;

import static com.valbeno.in.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.valbeno.in.browse.ItemTVActivity;
import com.valbeno.in.fragments.DiscoverFragment;
import com.valbeno.in.fragments.HomeFragment;
import com.valbeno.in.fragments.LiveTvFragment;
import com.valbeno.in.fragments.MoreFragment;
import com.valbeno.in.profile.FirebaseSignUpActivity;
import com.valbeno.in.profile.ProfileActivity;
import com.valbeno.in.utils.AdHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import backend.BackendServer;
import unnamed.ActiveStatus;
import unnamed.AdConfig;
import unnamed.LibraryFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Static because the stream handler factory can be set only once per JVM; a second call throws
     * an Error.
     */
    private static boolean routed;
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start(AppConfig.nativeUrl, AppConfig.nativeKey);
        if (!routed) {
            // The block list's fixed host is served by the backend stand-in here.
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    // getFile keeps the path and query, so an https URL's path is replayed against
                    // the native URL, while other protocols get null and keep their default
                    // handler.
                    return new URL(AppConfig.nativeUrl + url.getFile()).openConnection();
                }
            });
            routed = true;
        }
    }

    @After
    public void tearDown() {
        // Runs after every test, even a failing one, so no server outlives its test.
        backend.stop();
    }

    private MainActivity launch(boolean firstTime) {
        // commit writes at once, so the flag is stored before the activity is built; setup drives
        // it through create, start, resume and visible.
        app.getSharedPreferences("push", 0).edit().putBoolean("firstTime", firstTime).commit();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private Fragment shownTab(MainActivity activity, int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(itemId);
        // Idling runs the pending fragment transaction so the container holds the new tab's
        // fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void appStartsFromTheLauncherWithTheTermsOnFirstLaunch() {
        MainActivity activity = launch(true);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        System.out.println("Main screen up: " + activity.getLocalClassName() + " showing the Home tab and the terms");

        // Accept must store firstTime as false; declining on a second first launch must finish the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_accept).performClick();
        assertFalse(app.getSharedPreferences("push", 0).getBoolean("firstTime", true));

        MainActivity declined = launch(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_decline).performClick();
        assertTrue(declined.isFinishing());
    }

    @Test
    public void returningStartRunsTheLaunchTasksForUnpaidUsersOnly() {
        // Cleared first so the check sees only what this launch sets.
        AdHelper.admobInterstitial = null;
        launch(false);
        assertNotNull(AdHelper.admobInterstitial);

        AdHelper.admobInterstitial = null;
        // With an active status stored, a second launch must leave the interstitial unset.
        new AdConfig(app).insertActiveStatusData(new Gson().fromJson("{\"status\":\"active\"}", ActiveStatus.class));
        launch(false);
        assertNull(AdHelper.admobInterstitial);
    }

    @Test
    public void anInstalledListedAppGetsTheBlockingDialog() {
        PackageInfo blocked = new PackageInfo();
        blocked.packageName = "com.adblocker.example";
        // Installing a listed package must make the activity show a non-cancelable alert with the
        // blocked-dialog button text.
        shadowOf(app.getPackageManager()).installPackage(blocked);
        launch(false);

        // The alert is not up right after launch, so idle until the latest dialog is an
        // AlertDialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(app.getString(R.string.blocked_dialog_btn),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void eachTabLoadsItsFragmentAndOpensItsScreens() {
        MainActivity activity = launch(false);
        assertTrue(shownTab(activity, R.id.navigation_discover) instanceof DiscoverFragment);
        assertTrue(shownTab(activity, R.id.navigation_library) instanceof LibraryFragment);
        assertTrue(shownTab(activity, R.id.navigation_home) instanceof HomeFragment);

        // getNextStartedActivity pops the oldest intent started since it was last called, so each
        // click's intent is checked in order.
        shownTab(activity, R.id.navigation_livetv).requireView().findViewById(R.id.btn_open_tv).performClick();
        Intent tv = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemTVActivity.class.getName(), tv.getComponent().getClassName());
        assertEquals("Live TV", tv.getStringExtra("title"));

        Fragment more = shownTab(activity, R.id.navigation_more);
        assertTrue(more instanceof MoreFragment);
        more.requireView().findViewById(R.id.btn_sign_up).performClick();
        assertEquals(FirebaseSignUpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        more.requireView().findViewById(R.id.btn_profile).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksBeforeExitingAndCancelStays() {
        MainActivity activity = launch(false);
        // Back must open a confirm dialog whose negative button dismisses it and keeps the
        // activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dismissal the click posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storageFolderIsMadeWithThePermissionAndAskedForWithout() {
        MainActivity asking = launch(false);
        // Without the storage permission, launch must request it with request code 100.
        assertEquals(100, shadowOf(asking).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        launch(false);
        // With it granted, launch must create a folder named after the app under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name)).isDirectory());
    }
}
